package com.zalravel.android.simple.ui;

import android.view.View;

/**
 * Opens the tapped stock of the stock bar.
 */
class StockBarClickListener implements View.OnClickListener {
	final StockBar bar;

	StockBarClickListener(StockBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		bar.openStock(String.valueOf(v.getTag()));
	}
}
