package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.FormRect;
import com.zalravel.android.simple.base.PagedTableView;

/**
 * 外汇 (top page 1995): the paged forex quote table of its action; the top-page repaint
 * (AppSession.repaintTopPage) refreshes the shown instance.
 */
public class HqForexPage extends PagedTableView {
	public static HqForexPage instance = null;

	public HqForexPage(Activity activity, View parent, int actionId, FormRect rect) {
		super(activity, parent, actionId, rect);
		instance = this;
	}

	public void refresh(TztRequest request) {
		createReq(true);
	}
}
