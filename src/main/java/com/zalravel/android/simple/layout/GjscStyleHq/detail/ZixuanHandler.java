package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import android.os.Handler;
import android.os.Message;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.StockInfo;

/**
 * Any message, whatever its content, refreshes the watch icon (and redraws the header's) from whether
 * appState holds the page's current stock and market.
 */
class ZixuanHandler extends Handler {
    final StockDetailPage page;

    ZixuanHandler(StockDetailPage sPage) {
        this.page = sPage;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (this.page.appState.containsStock(new StockInfo(this.page.tabCode, this.page.selectedTab))) {
            this.page.watchIcon.setBackgroundResource(AppUtils.getDrawableId(this.page.getContext(), "detail_zixuan"));
        } else {
            this.page.watchIcon.setBackgroundResource(AppUtils.getDrawableId(this.page.getContext(), "zixuan"));
        }
        if (this.page.topQuoteView != null)
            this.page.topQuoteView.repaint(); // the header's 自选 icon too
    }

}
