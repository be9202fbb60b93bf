package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.ui.QuoteListPageView;

/**
 * 成交明细 (PageNavigator 1020, 1024, 1025, 1284, 1538, 1539 and 1249): the tick or detail list
 * of the stock; withTitle (true for 1249) is kept; nothing reads it.
 */
public class Page1020View extends QuoteListPageView {
	public boolean withTitle;

	public Page1020View(Activity activity, View parent, int pageType, PageRect pageRect, boolean withTitle) {
		super(activity, parent, pageType, pageRect);
		this.withTitle = withTitle;
		infoString = com.zalravel.android.simple.base.FormBase.stockCode;
	}

	public Page1020View(Activity activity, View parent, int pageType, PageRect pageRect) {
		this(activity, parent, pageType, pageRect, true);
	}
}
