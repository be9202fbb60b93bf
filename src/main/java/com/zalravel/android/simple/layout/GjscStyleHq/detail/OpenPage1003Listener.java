package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import android.view.View;

import com.zalravel.android.simple.base.FormBase;

/** 深度 of an HK share's detail: its depth page (1003) for the stock this page shows. */
class OpenPage1003Listener implements View.OnClickListener {
    final StockDetailPage screen;

    OpenPage1003Listener(final StockDetailPage screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(final View v) {
        FormBase.stockCode = this.screen.tabCode;
        FormBase.stockName = this.screen.topQuoteView.stock != null ? this.screen.topQuoteView.stock.getStockName()
                : this.screen.stockInfo.name;
        FormBase.stockType = this.screen.selectedTab;
        this.screen.ChangePage(1003, true);
    }
}
