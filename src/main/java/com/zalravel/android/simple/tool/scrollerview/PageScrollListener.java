package com.zalravel.android.simple.tool.scrollerview;

/** Told which page a TztScrollerLayout settled on. */
public interface PageScrollListener {

	void onPageSelected(int page);
}
