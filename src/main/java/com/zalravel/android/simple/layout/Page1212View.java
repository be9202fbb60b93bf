package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;

/**
 * PageNavigator 1212, 1213: card activation.
 */
public class Page1212View extends CardLoginPage {

	public Page1212View(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, pageRect);
	}
}
