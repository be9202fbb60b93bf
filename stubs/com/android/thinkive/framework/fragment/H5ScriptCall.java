// Part of the stand-in for the Thinkive framework's BaseWebFragment: runs one javascript: call in the page on
// the main thread.
package com.android.thinkive.framework.fragment;

import android.webkit.WebView;

class H5ScriptCall implements Runnable {

	private final WebView webView;
	private final String script;

	H5ScriptCall(WebView webView, String script) {
		this.webView = webView;
		this.script = script;
	}

	@Override
	public void run() {
		webView.loadUrl(script);
	}
}
