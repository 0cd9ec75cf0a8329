/*
 * Application class built on QuickSdkApplication; onCreate only calls super.
 */
package com.raltelin.dzqx;

import com.quicksdk.QuickSdkApplication;

public class GameApplication extends QuickSdkApplication {

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
