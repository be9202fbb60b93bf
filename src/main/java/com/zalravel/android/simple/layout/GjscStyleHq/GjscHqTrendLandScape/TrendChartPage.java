package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.base.PageRect;

/**
 * The landscape quote's chart over the full width (markets without the side column, style 3600).
 */
public class TrendChartPage extends TrendListPage {

	public TrendChartPage(Activity activity, View parent, int pageType, PageRect pageRect, PageHost host,
			TrendHeaderView header, StockInfo stockInfo) {
		super(activity, parent, pageType, pageRect, host, header, stockInfo);
	}
}
