package com.zalravel.android.simple.layout;

import android.view.View;

/**
 * Passes clicked views to the page's view event handler.
 */
class ButtonClickListener implements View.OnClickListener {

    final TradeCodePage outer;

    ButtonClickListener(TradeCodePage page) {
        this.outer = page;
    }

    @Override
    public void onClick(View view) {
        // Null views are ignored. Every click is passed on as mode 1 with an empty value.
        if (view != null) {
            this.outer.handleViewEvent(view, 1, "");
        }
    }
}
