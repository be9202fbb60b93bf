package com.zalravel.android.simple.tool;

import android.view.View;

import com.zalravel.android.simple.base.StockItem;
import com.zalravel.android.simple.layout.StockSearchPage;

/** A search row's add/jian icon: the row's stock goes onto the self-stocks, or off them. */
class SelfStockToggleListener implements View.OnClickListener {

	private final StockSearchPage page;
	private final StockItem item;
	private final int position;

	SelfStockToggleListener(StockSearchPage page, StockItem item, int position) {
		this.page = page;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		page.toggleSelfStock(v, item, position);
	}
}
