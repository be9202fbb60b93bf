/*
 * Sets pageIndex to 0 and moves hqPager to it, keeping both in step.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

class ShowZeroPageTask implements Runnable{
	final TradeOrderView page;
    ShowZeroPageTask(TradeOrderView tradeOrderView) {
		this.page = tradeOrderView;
	}

	public void run() {
		page.pageIndex = 0;
		page.hqPager.setCurrentItem(page.pageIndex);
	}
}
