/*
 * Runnable for an HkStockTradePage that writes getBuyNum() into buyNumView, passes maxCount
 * formatted by formatCount(…, 2) to showError, and then queries stockCode again; a null view skips
 * its own step, but the query always runs.
 */
package com.zalravel.android.simple.layout.hkstocktong;

class BuyNumRefreshRunnable implements Runnable {
    BuyNumRefreshRunnable(HkStockTradePage hkStockTradePage) {
        this.page = hkStockTradePage;
    }

    final HkStockTradePage page;

    @Override
    public void run() {
        if (page.buyNumView != null) {
            page.buyNumView.setText(page.getBuyNum());

        }
        if (page.maxCountView != null) {
            page.showError(page.formatCount(page.maxCount, 2), "HKJYBuyOrSell.getHKQueryBuyNum,n_sMaxCount=" + page.maxCount);
        }
        page.queryStock(page.stockCode);
    }
}
