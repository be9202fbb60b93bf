package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.ui.TrendView;

/**
 * The main part of the landscape quote: the stock's minute chart.
 */
public class TrendListPage extends PageLayout {
	public PageHost host;
	public TrendHeaderView header;
	public StockInfo stockInfo;
	public TrendView chart;

	public TrendListPage(Activity activity, View parent, int pageType, PageRect pageRect, PageHost host,
			TrendHeaderView header, StockInfo stockInfo) {
		super(activity, parent, pageRect, pageType, false);
		this.host = host;
		this.header = header;
		this.stockInfo = stockInfo;
		chart = new TrendView(activity, parent, 1587, pageRect, this);
		addView(chart, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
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
