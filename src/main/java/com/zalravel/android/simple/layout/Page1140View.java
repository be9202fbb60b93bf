package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.ui.QuoteListPageView;

/**
 * PageNavigator 1140: a quote list.
 */
public class Page1140View extends QuoteListPageView {

	public Page1140View(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, pageRect);
	}
}
