package com.zalravel.android.simple.ui;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.layout.ListCell;

/**
 * PageNavigator 1503: the function list piece beside the title (1501) and toolbar (1502).
 */
public class UiPage1503View extends ListCell {

	public UiPage1503View(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, pageRect);
	}
}
