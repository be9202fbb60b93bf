package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;

/**
 * PageNavigator 2135, 2136, 2138, 2140 in the plain query style (queryStyle() 0): the parameter setting page.
 */
public class Page2135View extends ParamSettingView {

	public Page2135View(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, pageRect);
	}
}
