/*
 * WebViewClient for WebActivity that closes the screen when a page navigates to the action URL and
 * lets every other URL load normally.
 */
package com.elnoza.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebUrlOverrideClient extends WebViewClient {
    final WebActivity activity;

    WebUrlOverrideClient(WebActivity webactivity) {
        super();
        this.activity = webactivity;
    }

    public boolean shouldOverrideUrlLoading(WebView webview, String s) {
        // action 10430 from the page closes this screen
        if (s.contains("http://action:10430/")) {
            activity.finish();
            // Returning true stops the WebView from also trying to load the action URL itself.
            return true;
        } else {
            return super
                    .shouldOverrideUrlLoading(webview, s);
        }
    }
}
