package com.zalravel.android.simple.ui;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;


/**
 * PageNavigator 1540: a quote list.
 */
public class UiPage1540View extends QuoteListPageView {

	public UiPage1540View(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, pageRect);
	}
}
