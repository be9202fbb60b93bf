package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;

/**
 * PageNavigator 4024: a credit trade query table.
 */
public class Page4024View extends Page2130View {

	public Page4024View(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, pageRect);
	}
}
