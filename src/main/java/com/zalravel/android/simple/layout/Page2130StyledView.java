package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;

/**
 * The trade query table in the broker's query style (clientConfig.styleConfig.queryStyle()): the
 * columns of the column setting of the page, the rows sorted by the chosen column.
 */
public class Page2130StyledView extends Page2130View {

	public Page2130StyledView(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, pageRect);
		loadColumnConfig();
	}
}
