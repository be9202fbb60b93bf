package com.zalravel.android.simple.ui;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;


/**
 * PageNavigator 1002, 1250-1253, 1258: the stock detail tabs.
 */
public class UiPage1002View extends QuoteDetailPageView {

	public UiPage1002View(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, pageRect);
	}
}
