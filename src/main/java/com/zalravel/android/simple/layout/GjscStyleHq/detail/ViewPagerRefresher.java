/*
 * Runs on the UI thread for DelayedRefreshThread and refreshes its StockHqPage's pager with the
 * flags false, true, true.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.detail;

class ViewPagerRefresher implements Runnable {
    final DelayedRefreshThread owner;

    ViewPagerRefresher(final DelayedRefreshThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.owner.viewPager.refreshPages(false, true, true);
    }
}
