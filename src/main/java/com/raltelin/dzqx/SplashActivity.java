/*
 * When the SDK's splash ends, starts FullScreenActivity and finishes itself so Back won't return
 * here; the background is white.
 */
package com.raltelin.dzqx;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

/**
 * 闪屏Activity, 闪屏结束后进入游戏界面.
 */
public class SplashActivity extends QuickSdkSplashActivity {

	@Override
	public void onSplashStop() {
		Intent intent = new Intent(this, FullScreenActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public int getBackgroundColor(){
		return Color.WHITE;
	}
}
