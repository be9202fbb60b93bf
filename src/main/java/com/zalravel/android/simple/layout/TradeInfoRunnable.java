package com.zalravel.android.simple.layout;

/**
 * Shows the trade page's query answer on the UI thread.
 */
class TradeInfoRunnable implements Runnable {
	final TradePage page;

	TradeInfoRunnable(TradePage page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.showInfo();
	}
}
