package com.zalravel.android.simple.ui;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.layout.ListCell;

/**
 * PageNavigator 1099: the function list of the frame (never stacked).
 */
public class UiPage1099View extends ListCell {

	public UiPage1099View(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, pageRect);
	}
}
