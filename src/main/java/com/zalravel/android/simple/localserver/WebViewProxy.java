package com.zalravel.android.simple.localserver;

import android.webkit.WebView;

/**
 * Sends the web view's requests through the local server (host "127.0.0.1") or, with an empty
 * host, straight out again.
 */
public class WebViewProxy {

	public static boolean setProxy(WebView webView, String host, int port) {
		if (host == null || host.length() <= 0) {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		} else {
			System.setProperty("http.proxyHost", host);
			System.setProperty("http.proxyPort", String.valueOf(port));
		}
		return true;
	}
}
