package com.zalravel.android.simple.layout;

import com.zalravel.android.simple.app.TztRequest;

/**
 * Shows an answer of the order page on the UI thread.
 */
class OrderResponseRunnable implements Runnable {
	final BasePage owner;
	final TztRequest request;

	OrderResponseRunnable(BasePage owner, TztRequest request) {
		this.owner = owner;
		this.request = request;
	}

	@Override
	public void run() {
		owner.handleResponse(request);
	}
}
