/*
 * Handler that loads the activity's current url into its web view on message 0 and ignores every
 * other message; WebByTztUrlDealListener sets url before it posts 0.
 */
package com.elnoza.activity;

import android.os.Handler;
import android.os.Message;

class WebByTztHandler extends Handler {
    final WebByTztZZActivity activity;

    WebByTztHandler(WebByTztZZActivity webbytztzzactivity) {
        super();
        this.activity = webbytztzzactivity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                return;

            case 0:
                activity.webView.loadUrl(activity.url);
                return;
        }
    }
}
