/*
 * Moves hqPager to page 2; if it is already there, refreshes that page instead when it is a
 * WebPageLayout.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

import com.zalravel.android.simple.layout.WebPageLayout;

class ShowSecondPageTask implements Runnable{
	final TradeOrderView page;
    ShowSecondPageTask(TradeOrderView tradeOrderView) {
		this.page = tradeOrderView;
	}

	public void run() {
		if (page.pageIndex != 2) {
			page.pageIndex = 2;
			page.hqPager.setCurrentItem(page.pageIndex);
		}else{
			View view1=(View) page.pages.get(page.pageIndex);
			if(view1 instanceof WebPageLayout)
			{
				((WebPageLayout)view1).refresh();
			}
		}
	}	
}
