package com.zalravel.android.simple.layout.GjscStyleHq.viewpager;

/**
 * Told by TztViewPager when its pages scroll or another page is selected.
 */
public interface PageChangeCallback {
	void onPageScrolled(int index);

	void onPageSelected(int index);

	void onPageScrollStateChanged(int state);
}
