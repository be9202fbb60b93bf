/*
 * Click handler for the price-increase control of an HkStockTradePage. It acts only while
 * priceEdit is enabled, shifts focus to priceAddlayout and then priceEdit, and raises the price
 * through priceUp.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;
import android.widget.LinearLayout;

class PriceAddClickListener implements View.OnClickListener {
    PriceAddClickListener(HkStockTradePage hkStockTradePage, LinearLayout priceAddlayout) {
        this.page = hkStockTradePage;
        this.priceAddlayout = priceAddlayout;
    }

    final HkStockTradePage page;
    private final LinearLayout priceAddlayout;

    @Override
    public void onClick(View v) {
        if (page.priceEdit.isEnabled()) {
            // The layout is made focusable first because requestFocus does nothing on a view that
            // cannot take focus.
            priceAddlayout.setFocusable(true);
            priceAddlayout.setFocusableInTouchMode(true);
            priceAddlayout.requestFocus();
            page.logEvent("PriceAddlayout.setOnClickListener");
            // Any exception from focusing or priceUp is caught and dropped, so the click ends with
            // no message.
            try {
                page.priceEdit.requestFocus();
                page.priceUp();
            } catch (Exception e) {
            }
        }
    }
}
