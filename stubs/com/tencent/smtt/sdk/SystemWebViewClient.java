// Part of the stand-in for the Tencent X5 WebView: the system WebViewClient that hands the engine's calls on to
// the app's X5 WebViewClient.
package com.tencent.smtt.sdk;

class SystemWebViewClient extends android.webkit.WebViewClient {

	private final WebView owner;
	private final WebViewClient client;

	SystemWebViewClient(WebView owner, WebViewClient client) {
		this.owner = owner;
		this.client = client;
	}

	@Override
	public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
		return client.shouldOverrideUrlLoading(owner, url);
	}
}
