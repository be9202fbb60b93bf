/*
 * Forwards each WebView loading progress report to the activity's progress value, multiplied by
 * 1000, so 50 becomes 50000.
 */
package com.zalravel.android.simple.layout;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zalravel.android.simple.app.AppSession;

class ProgressChromeClient extends WebChromeClient {

    final WebPageView owner;

    ProgressChromeClient(WebPageView webpageview) {
        owner = webpageview;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        AppSession.activity.setProgress(newProgress * 1000);
    }
}
