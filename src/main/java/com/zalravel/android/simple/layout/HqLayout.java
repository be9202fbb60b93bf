package com.zalravel.android.simple.layout;

import android.content.Context;
import android.view.View;

import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.layout.GjscStyleHq.detail.ListPage;

/**
 * A quote page of the detail pager made of a body and a list (1003, 1605, 1627): while its list
 * or scrolling body takes a drag, the pager keeps still.
 */
public class HqLayout extends PageLayout {
	public ListPage contentView;
	public View bodyView;

	public HqLayout(Context context, View parent, PageRect pageRect, int pageType) {
		super(context, parent, pageRect, pageType, false);
	}
}
