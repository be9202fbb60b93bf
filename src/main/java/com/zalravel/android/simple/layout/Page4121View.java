package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;

/**
 * PageNavigator 4121-4123: a fund query table (4121 and 4122 send the fund company and code).
 */
public class Page4121View extends Page2130View {

	public Page4121View(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, pageRect);
	}
}
