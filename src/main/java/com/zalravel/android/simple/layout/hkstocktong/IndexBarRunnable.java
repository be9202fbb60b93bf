package com.zalravel.android.simple.layout.hkstocktong;

import com.zalravel.android.simple.app.TztRequest;

/**
 * Refreshes a panel's index bar and list on the UI thread.
 */
class IndexBarRunnable implements Runnable {
	final BaseHqPanel panel;
	final TztRequest request;

	IndexBarRunnable(BaseHqPanel panel, TztRequest request) {
		this.panel = panel;
		this.request = request;
	}

	@Override
	public void run() {
		panel.refreshIndexBar(request);
	}
}
