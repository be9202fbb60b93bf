package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;

/**
 * PageNavigator 1288, 1289: the function list piece of the pad frame.
 */
public class Page1288View extends ListCell {

	public Page1288View(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, pageRect);
	}
}
