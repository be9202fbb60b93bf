/*
 * Click handler that sets a DepthPage's toggleOn flag and sends a new request through requestData;
 * a click while the flag is already on does nothing.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;

import com.zalravel.android.simple.app.TztRequest;

class EnableToggleClickListener implements android.view.View.OnClickListener {

    EnableToggleClickListener(DepthPage depthPage) {
        this.page = depthPage;
    }

    final DepthPage page;

    @Override
    public void onClick(View v) {
        if (!page.toggleOn) {
            page.toggleOn = true;
            page.requestData(new TztRequest());
        }
    }
}
