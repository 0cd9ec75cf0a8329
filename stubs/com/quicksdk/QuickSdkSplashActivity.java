/* Stand-in for QuickSDK (the game channel's SDK, served by no registry): not the real SDK. */
package com.quicksdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Shows a plain view in getBackgroundColor(), then calls onSplashStop() after a short delay.
 */
public abstract class QuickSdkSplashActivity extends Activity {
	static final long SPLASH_MILLIS = 1500;

	public abstract void onSplashStop();

	public int getBackgroundColor() {
		return Color.BLACK;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = new View(this);
		view.setBackgroundColor(getBackgroundColor());
		setContentView(view);
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				onSplashStop();
			}
		}, SPLASH_MILLIS);
	}
}
