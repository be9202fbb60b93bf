package com.zalravel.android.simple.tool.viewpager;

/** Told when TztViewPager settles on a page and when its scroll state changes. */
public interface OnPageChangeListener {

	void onPageSelected(int position);

	/** 0 idle, 1 dragging, 2 settling (as android.support.v4.view.ViewPager). */
	void onPageScrollStateChanged(int state);
}
