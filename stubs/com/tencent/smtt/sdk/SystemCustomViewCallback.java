// Part of the stand-in for the Tencent X5 WebView: the X5 CustomViewCallback over the system one.
package com.tencent.smtt.sdk;

import android.webkit.WebChromeClient;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

class SystemCustomViewCallback implements IX5WebChromeClient.CustomViewCallback {

	private final WebChromeClient.CustomViewCallback callback;

	SystemCustomViewCallback(WebChromeClient.CustomViewCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onCustomViewHidden() {
		callback.onCustomViewHidden();
	}
}
