package com.zalravel.android.simple.layout.hkstocktong;

import com.zalravel.android.simple.app.TztRequest;

/**
 * Shows a panel's new rows on the UI thread.
 */
class RequestFinishedRunnable implements Runnable {
	final BaseHqPanel panel;
	final TztRequest request;

	RequestFinishedRunnable(BaseHqPanel panel, TztRequest request) {
		this.panel = panel;
		this.request = request;
	}

	@Override
	public void run() {
		panel.onRequestFinished(request);
	}
}
