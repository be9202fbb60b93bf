/*
 * Runnable that, when the page has a maxCountView, passes maxCount formatted by formatCount(…, 2)
 * to showError along with a log text naming maxCount.
 */
package com.zalravel.android.simple.layout.hkstocktong;

class MaxCountErrorRunnable implements Runnable {
    MaxCountErrorRunnable(HkStockTradePage hkStockTradePage) {
        this.page = hkStockTradePage;
    }

    final HkStockTradePage page;

    @Override
    public void run() {
        if (page.maxCountView != null) {
            page.showError(page.formatCount(page.maxCount, 2), "HKJYBuyOrSell.SetReqErrorMsg,n_sMaxCount=" + page.maxCount);
        }
    }
}
