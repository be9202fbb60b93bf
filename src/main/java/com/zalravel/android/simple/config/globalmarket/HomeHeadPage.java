package com.zalravel.android.simple.config.globalmarket;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;

/**
 * The head page (2004) when PageNavigator builds it: after a log-out to home (58009) it checks
 * the cached key again like the start.
 */
public class HomeHeadPage extends TimeoutPage {

	public HomeHeadPage(Activity activity, View hostView, int pageId, PageRect pageRect) {
		super(activity, hostView, pageId, pageRect);
	}
}
