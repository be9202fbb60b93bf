package com.zalravel.android.simple.layout;

/**
 * Shows the bank transfer's answer on the UI thread.
 */
class TellerResultRunnable implements Runnable {
	final TellerMoneyPage page;

	TellerResultRunnable(TellerMoneyPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.showResult();
	}
}
