package com.zalravel.android.simple.ui;

/**
 * Shows the top quote's answer on the UI thread.
 */
class TopQuoteRunnable implements Runnable {
	final TopQuoteView view;

	TopQuoteRunnable(TopQuoteView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.showQuote();
	}
}
