package com.zalravel.android.simple.page;

import android.content.Context;
import android.view.View;

import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;

/**
 * A page shown only in landscape: turning back to portrait clears it and goes back
 * (MainActivity).
 */
public class LandscapePage extends PageLayout {

	public LandscapePage(Context context, View parent, PageRect pageRect, int pageType) {
		super(context, parent, pageRect, pageType, false);
	}
}
