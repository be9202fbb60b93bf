package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.ui.QuoteListPageView;

/**
 * PageNavigator 1188-1194, 1196-1207, 1209: a market ranking list.
 */
public class Page1188View extends QuoteListPageView {

	public Page1188View(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, pageRect);
	}
}
