package com.zalravel.android.simple.tool.viewpager;

import android.support.v4.view.ViewPager;

/** Passes the pager's page changes on to the TztViewPager's listener. */
class PagerChangeRelay implements ViewPager.OnPageChangeListener {

	final TztViewPager owner;

	PagerChangeRelay(TztViewPager owner) {
		this.owner = owner;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (owner.listener != null)
			owner.listener.onPageScrollStateChanged(state);
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		if (owner.listener != null)
			owner.listener.onPageSelected(position);
	}
}
