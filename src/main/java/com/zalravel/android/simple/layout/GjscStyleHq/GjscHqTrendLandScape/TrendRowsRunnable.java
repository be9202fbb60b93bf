package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import java.util.ArrayList;

/**
 * Shows a side page's rows on the UI thread.
 */
class TrendRowsRunnable implements Runnable {
	final TrendPage page;
	final ArrayList<String> lines;

	TrendRowsRunnable(TrendPage page, ArrayList<String> lines) {
		this.page = page;
		this.lines = lines;
	}

	@Override
	public void run() {
		page.showRows(lines);
	}
}
