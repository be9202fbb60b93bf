/*
 * Waits 200 ms off the UI thread, then posts a ViewPagerRefresher to the activity's UI thread so
 * the owner's pager is refreshed there.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import com.zalravel.android.simple.app.AppSession;

class DelayedRefreshThread extends Thread {
    final StockHqPage owner;

    DelayedRefreshThread(final StockHqPage owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(200L);
        } catch (InterruptedException ex) {
        }
        AppSession.activity.runOnUiThread(new ViewPagerRefresher(this));
    }
}
