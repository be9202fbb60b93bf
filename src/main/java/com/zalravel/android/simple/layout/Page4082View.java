package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;

/**
 * PageNavigator 4082, 4083, 4086, 12350: a credit trade query table.
 */
public class Page4082View extends Page2130View {

	public Page4082View(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, pageRect);
	}
}
