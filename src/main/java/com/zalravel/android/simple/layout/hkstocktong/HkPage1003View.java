package com.zalravel.android.simple.layout.hkstocktong;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;

/**
 * PageNavigator's HK detail page (1003, landscape 1587): the HK depth view.
 */
public class HkPage1003View extends DepthPage {

	public HkPage1003View(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, pageRect);
	}
}
