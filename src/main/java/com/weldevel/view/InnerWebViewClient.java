/*
 * Web view client used for popup windows. It loads every requested URL inside the same view and
 * keeps a reference to its ChromeClient.
 */
package com.weldevel.view;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class InnerWebViewClient extends WebViewClient {
    
    final ChromeClient chromeClient;
    
    InnerWebViewClient(ChromeClient chromeClient) {
	this.chromeClient = chromeClient;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading here and returning true keeps each navigation inside this popup view.
            view.loadUrl(url);
            return true;
    }
};
