/* Stand-in for QuickSDK (the game channel's SDK, served by no registry): not the real SDK. */
package com.quicksdk;

import android.app.Application;

/**
 * The SDK's application; the stand-in has no application-level setup.
 */
public class QuickSdkApplication extends Application {
}
