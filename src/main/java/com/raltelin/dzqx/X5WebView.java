package com.raltelin.dzqx;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The game page's X5 WebView, inflated from filechooser_layout.
 */
public class X5WebView extends WebView {

	public X5WebView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}
}
