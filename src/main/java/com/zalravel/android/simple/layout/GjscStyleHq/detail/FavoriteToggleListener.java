/*
 * Tap handler that checks appState for the screen's stock and passes that result to both
 * addStockItem and requestRefresh.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import android.view.View;

class FavoriteToggleListener implements View.OnClickListener {
    final StockDetailPage screen;

    FavoriteToggleListener(final StockDetailPage screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(final View v) {
        // Read once, before addStockItem runs, so both calls receive the membership from before
        // the change.
        final boolean contained = this.screen.appState
                .containsStock(this.screen.stockInfo);
        this.screen.appState.addStockItem(contained, this.screen.stockInfo);
        this.screen.requestRefresh(contained);
    }
}
