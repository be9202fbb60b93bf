/*
 * Tap handler put on the title bar's left image by createTitleBar; a tap calls the owning page's
 * BackPage.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final StockHqPage owner;

    BackClickListener(final StockHqPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        this.owner.BackPage();
    }
}
