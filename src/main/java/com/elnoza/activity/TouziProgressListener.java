/*
 * Web view progress callback for TOUZiWebMediaActivity. Only the end of a page load acts: it
 * builds a TitleBar over the activity using the web view's current page title.
 */
package com.elnoza.activity;

import com.elnoza.manager.TitleBar;
import com.zalravel.android.simple.tool.web.TztWebViewProgressListener;

class TouziProgressListener implements TztWebViewProgressListener {
    final TOUZiWebMediaActivity activity;

    TouziProgressListener(TOUZiWebMediaActivity touziwebmediaactivity) {
        this.activity = touziwebmediaactivity;
    }

    public void StartPageProgress() {
    }

    public void StartProgress() {
    }

    public void StopPageProgress() {
        new TitleBar(this.activity,
                this.activity.webView.getTitle(), false);
    }

    public void StopProgress() {
    }
}
