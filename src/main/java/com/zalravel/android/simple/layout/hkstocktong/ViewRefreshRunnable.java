/*
 * Runnable posted by TabbedPage.isExemptPage that refreshes whichever child is current when it
 * runs, if that child is Refreshable.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import com.zalravel.android.simple.base.Refreshable;

class ViewRefreshRunnable implements Runnable {

    ViewRefreshRunnable(TabbedPage tabbedPage) {
        this.page = tabbedPage;
    }

    final TabbedPage page;

    @Override
    public void run() {
        if (page.currentView instanceof Refreshable) {
            ((Refreshable) page.currentView).refresh();
        }
    }
}
