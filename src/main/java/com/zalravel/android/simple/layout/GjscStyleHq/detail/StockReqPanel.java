package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.ui.QuoteListPageView;

/**
 * A table tab of the stock's information (1258 and the like): the rows the tab's action returns
 * for the stock.
 */
public class StockReqPanel extends QuoteListPageView {
	public StockInfo stockInfo;

	public StockReqPanel(Activity activity, View parent, int pageType, PageRect pageRect, StockInfo stockInfo) {
		super(activity, parent, pageType, pageRect);
		this.stockInfo = stockInfo;
		listAction = pageType;
		infoString = stockInfo == null ? "" : stockInfo.code;
	}

	/** Under the detail page's scrolling quote (measured unbounded) the panel takes its rect's height, not none. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED && rect != null)
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(rect.height(), MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/** The rows are the stock's own (its articles): a tap opens no stock. */
	@Override
	public void onRowAction(int actionCode) {
	}
}
