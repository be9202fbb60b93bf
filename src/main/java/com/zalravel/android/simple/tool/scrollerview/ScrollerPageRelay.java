package com.zalravel.android.simple.tool.scrollerview;

import android.support.v4.view.ViewPager;

/** Passes the settled page on to the scroller's PageScrollListener. */
class ScrollerPageRelay extends ViewPager.SimpleOnPageChangeListener {
	final TztScrollerLayout owner;

	ScrollerPageRelay(TztScrollerLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onPageSelected(int position) {
		if (owner.listener != null)
			owner.listener.onPageSelected(position);
	}
}
