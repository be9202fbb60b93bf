package com.zalravel.android.simple.layout.hkstocktong;

/**
 * Shows the HK stock's quote answer on the UI thread.
 */
class HkQuoteRunnable implements Runnable {
	final HkStockTradePage page;
	final String price;

	HkQuoteRunnable(HkStockTradePage page, String price) {
		this.page = page;
		this.price = price;
	}

	@Override
	public void run() {
		page.showQuote(price);
	}
}
