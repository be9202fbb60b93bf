package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.ui.QuotePageView;
import com.zalravel.android.simple.ui.TrendView;

/**
 * A chart tab of the stock detail: the minute trend (1004) or the five-day trend (1236), else the
 * K-lines of the tab's cycle (1237 day, 1238 week, 1239 month, 1240 quarter, 1241 year, 1242
 * minutes).
 */
public class TabPage extends PageLayout implements com.zalravel.android.simple.layout.GjscStyleHq.page.TabPage {
	public StockDetailPage detailPage;
	public Layout topQuote;
	public StockInfo stockInfo;
	public PageLayout chart;

	public TabPage(Activity activity, View parent, int pageType, PageRect pageRect, StockDetailPage detailPage,
			Layout topQuote, StockInfo stockInfo) {
		super(activity, parent, pageRect, pageType, false);
		this.detailPage = detailPage;
		this.topQuote = topQuote;
		this.stockInfo = stockInfo;
		if (stockInfo != null) {
			FormBase.stockCode = stockInfo.code;
		}
		if (pageType == 1004 || pageType == 1236) {
			TrendView trend = new TrendView(activity, parent, pageType, pageRect, this);
			chart = trend;
		} else {
			QuotePageView kline = new QuotePageView(activity, parent, pageType, pageRect);
			kline.cycle = pageType - 1237;
			chart = kline;
		}
		addView(chart, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}

	/** The K-line tab shows another cycle. */
	public void setCycle(int cycle) {
		if (chart instanceof QuotePageView) {
			((QuotePageView) chart).setCycle(cycle);
		}
	}

	public StockInfo getStockInfo() {
		return stockInfo;
	}

	/** True while the chart is dragged, so a surrounding pager keeps still. */
	public boolean isScrolling() {
		return chart instanceof QuotePageView ? ((QuotePageView) chart).isDragging
				: ((TrendView) chart).isDragging;
	}

	/** Asks the chart's data again (the request given only marks who asked). */
	public void requestData(TztRequest request) {
		createReq(false);
	}

	@Override
	public void createReq(boolean auto) {
		if (stockInfo != null) {
			FormBase.stockCode = stockInfo.code;
		}
		chart.createReq(auto);
	}

	@Override
	public void CancelRefreshTimer() {
		chart.CancelRefreshTimer();
		super.CancelRefreshTimer();
	}
}
