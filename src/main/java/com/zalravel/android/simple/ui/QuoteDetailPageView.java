package com.zalravel.android.simple.ui;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.page.TabbedPage;

/**
 * 个股详情 of PageNavigator (the stock detail page types when no broker page takes them): the
 * stock's detail tabs (quote, chart, information) of the tabbed page.
 */
public class QuoteDetailPageView extends TabbedPage {

	public QuoteDetailPageView(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, pageRect);
	}
}
