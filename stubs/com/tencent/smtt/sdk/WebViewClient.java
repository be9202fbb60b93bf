// Stand-in for the Tencent X5 web view SDK's com.tencent.smtt.sdk.WebViewClient: the page-loading callbacks the
// app overrides; WebView maps the system client's calls onto it.
package com.tencent.smtt.sdk;

public class WebViewClient {

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}
}
