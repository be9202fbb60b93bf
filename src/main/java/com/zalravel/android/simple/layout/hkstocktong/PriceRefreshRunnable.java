package com.zalravel.android.simple.layout.hkstocktong;

class PriceRefreshRunnable implements Runnable {
    PriceRefreshRunnable(HkStockTradePage hkStockTradePage) {
        this.page = hkStockTradePage;
    }

    final HkStockTradePage page;

    @Override
    public void run() {
        // entrustIndex must be a valid row of entrustItems, or this throws.
        page.entrustText.setText(page.entrustItems[page.entrustIndex][0]);
        page.showError(page.formatCount(page.maxCount, 2), "getHKQueryBuyStockInfo,n_sMaxCount=" + page.maxCount);
        // The codeEdit text is taken as the stock code; the price and count views are both reset
        // to defaultVolume before that code is queried.
        if (page.codeEdit.getText() != null) {
            page.stockCode = page.codeEdit.getText().toString();
            page.priceView.setText(new StringBuilder().append(page.defaultVolume).toString());
            page.countView.setText(new StringBuilder().append(page.defaultVolume).toString());
            page.queryStock(page.stockCode);
        }
    }
}
