package com.zalravel.android.simple.layout;

import com.zalravel.android.simple.base.PageLayout;

/**
 * Rebuilds a page's views on the UI thread after an answer.
 */
class LayoutRefreshRunnable implements Runnable {
	final PageLayout page;

	LayoutRefreshRunnable(PageLayout page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.onLayoutReady();
	}
}
