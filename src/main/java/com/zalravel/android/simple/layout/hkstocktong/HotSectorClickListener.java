package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;

/**
 * The first hot-sector tile opens its sector's detail.
 */
class HotSectorClickListener implements View.OnClickListener {
	final MarketOverviewPage page;

	HotSectorClickListener(MarketOverviewPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View view) {
		page.clickedView = view;
		page.openStockDetail(page.hotSectorRows, 0);
	}
}
