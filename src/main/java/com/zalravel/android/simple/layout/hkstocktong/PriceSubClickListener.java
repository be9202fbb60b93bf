/*
 * Click handler for the price-decrease control of an HkStockTradePage. It acts only while
 * priceEdit is enabled, shifts focus to priceSublayout and then priceEdit, and lowers the price
 * through priceDown.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;
import android.widget.LinearLayout;

class PriceSubClickListener implements View.OnClickListener {
    PriceSubClickListener(HkStockTradePage hkStockTradePage, LinearLayout priceSublayout) {
        this.page = hkStockTradePage;
        this.priceSublayout = priceSublayout;
    }

    final HkStockTradePage page;
    private final LinearLayout priceSublayout;

    @Override
    public void onClick(View v) {
        if (page.priceEdit.isEnabled()) {
            // The layout is made focusable first because requestFocus does nothing on a view that
            // cannot take focus.
            priceSublayout.setFocusable(true);
            priceSublayout.setFocusableInTouchMode(true);
            priceSublayout.requestFocus();
            page.logEvent("PriceSublayout.setOnClickListener");
            // Any exception from focusing or priceDown is caught and dropped, so the click ends
            // with no message.
            try {
                page.priceEdit.requestFocus();
                page.priceDown();
            } catch (Exception e) {
            }
        }
    }
}
