/*
 * Calls fullScroll(33) on the page's scrollContainerView; run it on the UI thread, since it
 * touches a view.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.detail;

class ScrollToTopRunnable implements Runnable {
    final StockDetailPage page;

    ScrollToTopRunnable(StockDetailPage sPage) {
        this.page = sPage;
    }

    @Override
    public void run() {
        this.page.scrollContainerView.fullScroll(33);
    }

}
