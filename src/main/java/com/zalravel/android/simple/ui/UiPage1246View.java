package com.zalravel.android.simple.ui;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;


/**
 * PageNavigator 1246, 1247, 1254: a quote list.
 */
public class UiPage1246View extends QuoteListPageView {

	public UiPage1246View(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, pageRect);
	}
}
