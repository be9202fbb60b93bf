package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;

/**
 * PageNavigator 2501-2506, 2514, 2516-2518, 2527, 2537: a fund trade entry page.
 */
public class Page2501View extends TradePage {

	public Page2501View(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, pageRect);
	}
}
