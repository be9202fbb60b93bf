package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.StockInfo;

/**
 * What a web tab of the stock detail asks: a page of the app (by page type) or another stock.
 */
public class DetailActionHandler {

	/** A script call of the page; the detail has none. */
	public boolean onActionCall(String function) {
		return false;
	}

	public void onActionPageType(StockDetailPage page, int pageType, String param) {
		if (page != null && pageType > 0) {
			page.ChangePage(pageType, true);
		}
	}

	public void onActionStock(StockDetailPage page, String stockCode) {
		if (page != null && !AppUtils.isEmpty(stockCode)) {
			page.resetStock(new StockInfo(stockCode, 0), 0);
		}
	}
}
