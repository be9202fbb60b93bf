package com.zalravel.android.simple.layout;

import android.view.View;

/**
 * Passes clicks to the page's back click handler.
 */
class BackClickListener2 implements View.OnClickListener {

    final TradeCodePage outer;

    BackClickListener2(TradeCodePage page) {
        this.outer = page;
    }

    @Override
    public void onClick(View view) {
        // Every click goes to the back handler; the clicked view is not checked.
        this.outer.onBackClick();
    }
}
