/* Stand-in for QuickSDK (the game channel's SDK, served by no registry): not the real SDK. */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

/**
 * Initialises the SDK, logs the lifecycle calls it is handed and exits the game.
 */
public class Sdk {
	public static final String TAG = "QuickSDK";
	private static final Sdk instance = new Sdk();

	boolean initialised;

	public static Sdk getInstance() {
		return instance;
	}

	/** An empty product code or key fails; otherwise the SDK counts as initialised. */
	public void init(Activity activity, String productCode, String productKey) {
		if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
			QuickSDK.getInstance().initNotifier.onFailed("empty product code or key", "");
			return;
		}
		initialised = true;
		QuickSDK.getInstance().initNotifier.onSuccess();
	}

	public void exit(Activity activity) {
		QuickSDK.getInstance().exitNotifier.onSuccess();
	}

	public void onCreate(Activity activity) {
		Log.d(TAG, "onCreate");
	}

	public void onStart(Activity activity) {
		Log.d(TAG, "onStart");
	}

	public void onRestart(Activity activity) {
		Log.d(TAG, "onRestart");
	}

	public void onPause(Activity activity) {
		Log.d(TAG, "onPause");
	}

	public void onResume(Activity activity) {
		Log.d(TAG, "onResume");
	}

	public void onStop(Activity activity) {
		Log.d(TAG, "onStop");
	}

	public void onDestroy(Activity activity) {
		Log.d(TAG, "onDestroy");
	}

	public void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult");
	}
}
