/*
 * Click handler for the count-decrease control of an HkStockTradePage; it acts only while
 * countEdit is enabled, and then ends by lowering the count through countDown.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;
import android.widget.LinearLayout;

class CountSubClickListener implements View.OnClickListener {
    CountSubClickListener(HkStockTradePage hkStockTradePage, LinearLayout count1) {
        this.page = hkStockTradePage;
        this.count1 = count1;
    }

    final HkStockTradePage page;
    private final LinearLayout count1;

    @Override
    public void onClick(View v) {
        if (page.countEdit.isEnabled()) {
            // count1 is made focusable first because requestFocus does nothing on a view that
            // cannot take focus.
            count1.setFocusable(true);
            count1.setFocusableInTouchMode(true);
            count1.requestFocus();
            page.logEvent("countSublayout.setOnClickListener");
            page.countEdit.requestFocus();
            page.countDown();
        }
    }
}
