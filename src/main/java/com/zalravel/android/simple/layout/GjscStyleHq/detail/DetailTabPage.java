package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.base.PageRect;

/**
 * A chart tab of the detail switcher (HqPageSwitcher).
 */
public class DetailTabPage extends TabPage {

	public DetailTabPage(Activity activity, View parent, int pageType, PageRect pageRect, StockDetailPage detailPage,
			Layout topQuote, StockInfo stockInfo) {
		super(activity, parent, pageType, pageRect, detailPage, topQuote, stockInfo);
	}
}
