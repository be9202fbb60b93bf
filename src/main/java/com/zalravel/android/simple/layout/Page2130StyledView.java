package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;

/**
 * The trade query table in the broker's query style (clientConfig.styleConfig.queryStyle()): it
 * also loads the page's column setting (coml2, menuConfig), which nothing reads.
 */
public class Page2130StyledView extends Page2130View {

	public Page2130StyledView(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, pageRect);
		loadColumnConfig();
	}
}
