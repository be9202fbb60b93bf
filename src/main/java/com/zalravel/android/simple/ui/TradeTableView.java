package com.zalravel.android.simple.ui;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.layout.Page2130View;

/**
 * A trade query table inside another page (the holdings table 2107 of the asset summary): the
 * paged table of the query whose action is its page type.
 */
public class TradeTableView extends Page2130View {

	public TradeTableView(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, pageRect);
	}
}
