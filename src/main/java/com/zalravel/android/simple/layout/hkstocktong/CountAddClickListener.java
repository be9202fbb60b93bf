/*
 * Click handler for the count-increase control of an HkStockTradePage; it acts only while
 * countEdit is enabled, and then ends by raising the count through countUp.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;
import android.widget.LinearLayout;

class CountAddClickListener implements View.OnClickListener {
    CountAddClickListener(HkStockTradePage hkStockTradePage, LinearLayout count2) {
        this.page = hkStockTradePage;
        this.count2 = count2;
    }

    final HkStockTradePage page;
    private final LinearLayout count2;

    @Override
    public void onClick(View v) {
        if (page.countEdit.isEnabled()) {
            // count2 is made focusable first because requestFocus does nothing on a view that
            // cannot take focus.
            count2.setFocusable(true);
            count2.setFocusableInTouchMode(true);
            count2.requestFocus();
            page.logEvent("countAddlayout.setOnClickListener");
            page.countEdit.requestFocus();
            page.countUp();
        }
    }
}
