package com.zalravel.android.simple.layout;

/**
 * Shows the code query's answer on the UI thread.
 */
class TradeCodeResultRunnable implements Runnable {
	final TradeCodePage page;

	TradeCodeResultRunnable(TradeCodePage page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.showResult();
	}
}
