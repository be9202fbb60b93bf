/*
 * Closes the capital screen when a link contains a fixed action address, returning true so the
 * WebView does not load it; any other link gets the default handling.
 */
package com.elnoza.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CapitalWebViewClient extends WebViewClient {

	private final CapitalManagementActivity activity;

	CapitalWebViewClient(final CapitalManagementActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean result = false;
		if (url.contains("http://action:10430/")) {
			activity.finish();
			result = true;
		} else {
			result = super.shouldOverrideUrlLoading(view, url);
		}

		return result;
	}
}
