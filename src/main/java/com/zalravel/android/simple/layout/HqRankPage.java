package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.FormRect;
import com.zalravel.android.simple.base.PagedTableView;

/**
 * 排行 (top page 1600): the paged ranking table of its action; the top-page repaint
 * (AppSession.repaintTopPage) refreshes the shown instance.
 */
public class HqRankPage extends PagedTableView {
	public static HqRankPage instance = null;

	public HqRankPage(Activity activity, View parent, int actionId, FormRect rect) {
		super(activity, parent, actionId, rect);
		instance = this;
	}

	public void refresh(TztRequest request) {
		createReq(true);
	}
}
