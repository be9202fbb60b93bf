/*
 * Sets pageIndex to 1 and moves hqPager to it, keeping both in step.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

class ShowFirstPageTask implements Runnable{
	final TradeOrderView page;
    ShowFirstPageTask(TradeOrderView tradeOrderView) {
		this.page = tradeOrderView;
	}

	public void run() {
		page.pageIndex = 1;
		page.hqPager.setCurrentItem(page.pageIndex);
	}
}
