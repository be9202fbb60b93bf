/*
 * Tap handler that stores the screen's tabCode in AppUtils.pendingCode and then opens page 2104
 * through ChangePage.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import android.view.View;

import com.zalravel.android.simple.app.AppUtils;

class OpenPage2104Listener implements View.OnClickListener {
    final StockDetailPage screen;

    OpenPage2104Listener(final StockDetailPage screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(final View v) {
        // Set before ChangePage, so the code is already in place when the switch runs.
        AppUtils.pendingCode = this.screen.tabCode;
        this.screen.ChangePage(2104, true);
    }
}
