package com.zalravel.android.simple.ui;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.layout.TechCyclePage;

/**
 * PageNavigator 1004, 1031-1033, 1236-1242, 1588, 1604, 1606, 1607: the K-line and technical chart with its cycle bar.
 */
public class UiPage1004View extends TechCyclePage {

	public UiPage1004View(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, pageRect);
	}
}
