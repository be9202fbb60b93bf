/*
 * Chrome client that copies each page title the web view reports into WebVedioActivity's title
 * view, after the base class has handled it.
 */
package com.elnoza.activity;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class WebVedioChromeClient extends WebChromeClient {
    final WebVedioActivity activity;

    WebVedioChromeClient(WebVedioActivity webvedioactivity) {
        super();
        this.activity = webvedioactivity;
    }

    public void onReceivedTitle(WebView webview, String s) {
        super.onReceivedTitle(webview, s);
        this.activity.titleView.setText(s);
    }
}
