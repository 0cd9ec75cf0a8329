/*
 * Callback type that each anonymous JavaScript bridge object in FullScreenActivity implements.
 */
package com.raltelin.dzqx;

public interface WebViewJavaScriptFunction {
	void onJsFunctionCalled(String tag);
}
