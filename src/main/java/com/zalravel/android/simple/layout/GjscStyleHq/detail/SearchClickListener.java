/*
 * Tap handler put on the title bar's right image by createTitleBar; a tap makes the owner
 * ChangePage to 1107.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final StockHqPage owner;

    SearchClickListener(final StockHqPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        this.owner.ChangePage(1107, true);
    }
}
