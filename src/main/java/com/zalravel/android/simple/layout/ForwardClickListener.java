package com.zalravel.android.simple.layout;

import android.view.View;

/**
 * Passes clicks to the page's forward click handler.
 */
class ForwardClickListener implements View.OnClickListener {

    final TradeCodePage outer;

    ForwardClickListener(TradeCodePage page) {
        this.outer = page;
    }

    @Override
    public void onClick(View view) {
        // Every click is forwarded; the clicked view is not checked.
        this.outer.onForwardClick();
    }
}
