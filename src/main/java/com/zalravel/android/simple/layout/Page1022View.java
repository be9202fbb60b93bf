package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.ui.QuoteListPageView;

/**
 * PageNavigator 1022: a quote list.
 */
public class Page1022View extends QuoteListPageView {

	public Page1022View(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, pageRect);
	}
}
