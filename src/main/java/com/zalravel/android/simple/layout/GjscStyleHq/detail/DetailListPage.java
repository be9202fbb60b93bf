package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.base.PageRect;

/**
 * A list tab of the detail switcher (HqPageSwitcher).
 */
public class DetailListPage extends ListPage {

	public DetailListPage(Activity activity, View parent, int pageType, PageRect pageRect, StockDetailPage detailPage,
			Layout topQuote, StockInfo stockInfo) {
		super(activity, parent, pageType, pageRect, detailPage, topQuote, stockInfo);
	}
}
