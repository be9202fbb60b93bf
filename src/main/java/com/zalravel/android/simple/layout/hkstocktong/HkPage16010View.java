package com.zalravel.android.simple.layout.hkstocktong;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;

/**
 * PageNavigator's HK Stock Connect order pages (16010 buy, 16011 sell).
 */
public class HkPage16010View extends HkStockTradePage {

	public HkPage16010View(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, pageRect);
	}
}
