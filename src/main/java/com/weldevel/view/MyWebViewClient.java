package com.weldevel.view;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps every link inside the same WebView and only logs load errors.
 */
class MyWebViewClient extends WebViewClient {

		final MyWeb web;

		MyWebViewClient(MyWeb web) {
			this.web = web;
		}

	
		@Override
		public void onReceivedError(WebView view, int errorCode,
									String description, String failingUrl) {
			Log.v("aaaa","error="+description+"--"+failingUrl);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL on the same view keeps navigation inside it. The default
			// load is already handled here, so true is returned.
			view.loadUrl(url);

			return true;
		}

}
