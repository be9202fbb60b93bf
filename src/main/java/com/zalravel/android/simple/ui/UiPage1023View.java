package com.zalravel.android.simple.ui;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageRect;

/**
 * PageNavigator 1023, 1255, 1605, 1627: the detail list (ticks) of the current stock.
 */
public class UiPage1023View extends QuoteListPageView {

	public UiPage1023View(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, pageRect);
		infoString = FormBase.stockCode;
	}
}
