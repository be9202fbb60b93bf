/*
 * Click handler that closes WebVedioActivity by finishing it.
 */
package com.elnoza.activity;

import android.view.View;

class WebVedioCloseListener implements android.view.View.OnClickListener {
    final WebVedioActivity activity;

    WebVedioCloseListener(WebVedioActivity webvedioactivity) {
        this.activity = webvedioactivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
