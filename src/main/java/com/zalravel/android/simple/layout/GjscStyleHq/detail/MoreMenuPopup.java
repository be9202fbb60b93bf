package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.base.PageRect;

/**
 * The lower information tabs of the stock detail (1511): the quote detail view under the names
 * the detail page calls.
 */
public class MoreMenuPopup extends QuoteDetailView {

	public MoreMenuPopup(Activity activity, View parent, StockDetailPage page, int pageType, PageRect rect,
			StockInfo stockInfo) {
		super(activity, parent, page, pageType, rect, stockInfo);
	}

	public void animateIndicator(boolean update) {
		animateSlide(update);
	}

	public void refreshData(boolean update) {
		ensureView(update);
	}

	public void setStockCode(String code, int exchange) {
		setCode(code, exchange);
	}
}
