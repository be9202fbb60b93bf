/*
 * Passes 33 to the page's scrollContainerView.fullScroll; as it touches a view, it must run on the
 * UI thread.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.detail;

class ScrollToTopRunnable2 implements Runnable {
    final StockDetailPage page;

    ScrollToTopRunnable2(StockDetailPage sPage) {
        this.page = sPage;
    }

    @Override
    public void run() {
        this.page.scrollContainerView.fullScroll(33);
    }

}
