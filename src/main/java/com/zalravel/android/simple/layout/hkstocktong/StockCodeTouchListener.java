/*
 * Touch listener for the stock code field that only logs each touch. Returning false leaves the
 * event unconsumed, so the view's own touch handling still runs.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.MotionEvent;
import android.view.View;

class StockCodeTouchListener implements View.OnTouchListener {
    StockCodeTouchListener(HkStockTradePage hkStockTradePage) {
        this.page = hkStockTradePage;
    }

    final HkStockTradePage page;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        page.logEvent("m_stockcodeEditText.setOnTouchListener");
        return false;
    }
}
