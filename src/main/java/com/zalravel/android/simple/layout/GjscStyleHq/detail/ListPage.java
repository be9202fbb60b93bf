package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.ui.QuoteListPageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A list tab of the stock detail (1003 list, 1605 ticks, 1627): the stock's rows of the page's
 * list action. tradeDate is the trading day of the shown lists; cacheKey the stock whose rows are
 * kept.
 */
public class ListPage extends PageLayout {
	public static String cacheKey = "";
	public static String tradeDate = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
	public StockDetailPage detailPage;
	public Layout topQuote;
	public StockInfo stockInfo;
	public QuoteListPageView list;

	public ListPage(Activity activity, View parent, int pageType, PageRect pageRect, StockDetailPage detailPage,
			Layout topQuote, StockInfo stockInfo) {
		super(activity, parent, pageRect, pageType, false);
		this.detailPage = detailPage;
		this.topQuote = topQuote;
		list = new QuoteListPageView(activity, parent, pageType, pageRect) {
			/** The rows are the stock's own (its trades): a tap opens no stock. */
			@Override
			public void onRowAction(int actionCode) {
			}

			@Override
			public void getData(TztRequest request) {
				super.getData(request);
				if (request == lastSent && !AppUtils.isEmpty(request.responseData.getString("Date"))) // an answer drawn
					tradeDate = request.responseData.getString("Date"); // the day of its trades, which the title shows
			}
		};
		list.listAction = pageType; // the tab's own list (1003 the trades), not the one a 更多 list left
		list.sortDirection = null; // newest first, not the order a 更多 list left
		list.sortableColumns = null; // nor does a header tap order its trades
		addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		setStock(stockInfo, 0);
	}

	public StockInfo getStockInfo() {
		return stockInfo;
	}

	/** The list shows the given stock from now on. */
	public void setStock(StockInfo stock, int exchange) {
		stockInfo = stock;
		if (stock == null) { // no stock (the order form's code emptied): no rows, none asked
			list.infoString = "";
			list.clientState.grid = null;
			list.lastSent = null; // nor the rows of one asked before
			list.busy = false; // none waited for: the next stock's are asked at once
			list.postInvalidate();
		} else {
			if (!stock.code.equals(list.infoString)) { // another stock: not the last one's rows under it
				list.clientState.grid = null;
				list.lastSent = null; // nor the rows the last one asked
				list.busy = false; // none waited for: this stock's are asked at once
				list.postInvalidate();
			}
			list.infoString = stock.code;
			cacheKey = stock.code;
			FormBase.stockCode = stock.code;
		}
	}

	/** Shows another stock and asks its rows. */
	public void updateList(StockInfo stock, int exchange) {
		setStock(stock, exchange);
		createReq(false);
	}

	/** The list is not dragged sideways. */
	public boolean isScrolling() {
		return false;
	}

	@Override
	public void createReq(boolean auto) {
		if (AppUtils.isEmpty(list.infoString))
			return;
		list.createReq(auto);
	}

	@Override
	public void CancelRefreshTimer() {
		list.CancelRefreshTimer();
		super.CancelRefreshTimer();
	}
}
