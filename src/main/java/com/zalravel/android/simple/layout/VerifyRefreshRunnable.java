package com.zalravel.android.simple.layout;

/**
 * Shows the code check's answer on the UI thread.
 */
class VerifyRefreshRunnable implements Runnable {
	final VerifyPage page;

	VerifyRefreshRunnable(VerifyPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.refreshView();
	}
}
