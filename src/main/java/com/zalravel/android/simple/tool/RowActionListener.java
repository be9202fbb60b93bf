package com.zalravel.android.simple.tool;

import android.view.View;

import com.zalravel.android.simple.base.StockItem;
import com.zalravel.android.simple.layout.SelfStockPage;

/**
 * A self-stock row's 删除 (position -1: SelfStockPage.onItemSelected removes it and asks the server) or
 * 置顶 (moveItemToTop at the row's position).
 */
class RowActionListener implements View.OnClickListener {

	private final SelfStockPage page;
	private final StockItem item;
	private final int position;

	RowActionListener(SelfStockPage page, StockItem item, int position) {
		this.page = page;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (position < 0) {
			page.onItemSelected(item);
		} else {
			page.moveItemToTop(item, position);
		}
	}
}
