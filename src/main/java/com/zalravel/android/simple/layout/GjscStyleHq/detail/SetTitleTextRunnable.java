/*
 * Captures a name and a status string; when run, it writes them into the page's nameText and
 * statusText. Run it on the UI thread, because it sets TextView text.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.detail;

class SetTitleTextRunnable implements Runnable {
    private final String nameString;
    private final String statusString;
    final StockDetailPage page;

    SetTitleTextRunnable(StockDetailPage sPage, String nameString, String statusString) {
        this.page = sPage;
        this.nameString = nameString;
        this.statusString = statusString;
    }

    @Override
    public void run() {
        this.page.nameText.setText(this.nameString);
        this.page.statusText.setText(this.statusString);
    }

}
