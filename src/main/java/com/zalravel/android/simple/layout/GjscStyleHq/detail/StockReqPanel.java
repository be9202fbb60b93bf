package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.ui.QuoteListPageView;

import java.util.Vector;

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

	/**
	 * The rows are the stock's own (its articles): a tap opens no stock but the reader (1211) on its article, handed
	 * the list's articles (by their titles, the second column) to step through.
	 */
	@Override
	public void onRowAction(int actionCode) {
		if (actionCode != 23 || !loadSelectedRowInfo()) {
			return;
		}
		Vector<String> articles = new Vector<String>();
		for (int i = 1; i < clientState.grid.length; i++) {
			articles.add(clientState.grid[i][1]);
		}
		AppSession.getInstance().infoList = articles;
		AppUtils.setParam("PARAM_INFO_SELEETED", String.valueOf(clientState.selectedIndex));
		ChangePage(1211, true);
	}
}
