package com.zalravel.android.simple.pages;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.layout.BaseForm;

/**
 * PageNavigator 1221: an information form.
 */
public class Page1221View extends BaseForm {

	public Page1221View(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, pageRect);
	}
}
