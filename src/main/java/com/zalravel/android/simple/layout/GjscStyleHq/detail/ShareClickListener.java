/*
 * On tap, scrolls the screen's container to the top, builds a share text from the top quote's
 * stock and passes it with the activity to ShotCache.shareScreenshot.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.elnoza.manager.ShotCache;
import com.zalravel.android.simple.app.AppSession;

class ShareClickListener implements View.OnClickListener {
    final StockDetailPage screen;

    ShareClickListener(final StockDetailPage screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(final View v) {
        this.screen.scrollContainerView.scrollTo(0, 0);
        String shareText = "分享";
        // The fixed default text is replaced only when name, code and price are all non-empty.
        if (!this.screen.topQuoteView.stock.getStockName().equals("")
                && !this.screen.topQuoteView.stock.getCode().equals("")
                && !this.screen.topQuoteView.stock.getPrice().equals("")) {
            final Date currentTime = new Date();
            // The result has three lines: name(code), then the price, then the current time as
            // MM/dd HH:mm in the device's default time zone.
            final SimpleDateFormat formatter = new SimpleDateFormat(
                    "MM/dd HH:mm");
            final String dateString = formatter.format(currentTime);
            shareText = String.valueOf(this.screen.topQuoteView.stock.getStockName())
                    + "(" + this.screen.topQuoteView.stock.getCode() + ")\n"
                    + this.screen.topQuoteView.stock.getPrice() + "\n"
                    + dateString;
        }
        ShotCache.shareScreenshot(AppSession.activity, shareText);
    }
}
