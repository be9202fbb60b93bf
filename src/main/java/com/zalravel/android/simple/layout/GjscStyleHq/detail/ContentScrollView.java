/*
 * ScrollView for a StockDetailPage that lays out its first child from the screen's bounds and
 * calls the screen's refreshQuoteHeader on every scroll change.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import android.content.Context;
import android.widget.ScrollView;

class ContentScrollView extends ScrollView {
    final StockDetailPage screen;

    ContentScrollView(final StockDetailPage screen, final Context context) {
        super(context);
        this.screen = screen;
    }

    @Override
    public void onLayout(final boolean changed, final int left, final int top,
                         final int right, final int bottom) {
        try {
            // The child is placed only when measuredBounds has positive height and pageBounds is
            // set; it spans pageBounds left to right, from 0 down to measuredBounds' bottom, and
            // any exception ends the layout quietly.
            if (this.screen.measuredBounds != null
                    && this.screen.measuredBounds.height > 0
                    && this.screen.pageBounds != null) {
                this.getChildAt(0).layout(this.screen.pageBounds.left, 0,
                        this.screen.pageBounds.right,
                        this.screen.measuredBounds.getBottom());
            }
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl,
                                   final int oldt) {
        this.screen.refreshQuoteHeader();
    }
}
