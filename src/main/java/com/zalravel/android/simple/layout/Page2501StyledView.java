package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;

/**
 * The fund trade entry in the broker's trade style (clientConfig.styleConfig.tradeStyle()): the
 * page's toolbar buttons (commonyes) built once more after the base layout.
 */
public class Page2501StyledView extends Page2501View {

	public Page2501StyledView(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, pageRect);
	}

	@Override
	public void onLayoutReady() {
		super.onLayoutReady();
		loadButtonConfigs();
	}
}
