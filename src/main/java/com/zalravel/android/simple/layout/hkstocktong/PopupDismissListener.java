/*
 * When the queue popup closes, clears DepthPage.queuePopup so the next "weituolist" click builds a
 * new popup, and restores the toggle button's label.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    PopupDismissListener(DepthMenuClickListener depthMenuClickListener) {
        this.page = depthMenuClickListener;
    }

    final DepthMenuClickListener page;

    @Override
    public void onDismiss() {
        page.page.queuePopup = null;
        page.page.toggleButton.setText("买卖经纪");
    }
}
