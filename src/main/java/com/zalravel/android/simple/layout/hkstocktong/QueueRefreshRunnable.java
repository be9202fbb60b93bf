package com.zalravel.android.simple.layout.hkstocktong;

import java.util.List;

/**
 * Shows the new broker queue on the UI thread.
 */
class QueueRefreshRunnable implements Runnable {
	final DepthPage page;
	final List<String> buy, sell;

	QueueRefreshRunnable(DepthPage page, List<String> buy, List<String> sell) {
		this.page = page;
		this.buy = buy;
		this.sell = sell;
	}

	@Override
	public void run() {
		page.leftAdapter.items = buy;
		page.rightAdapter.items = sell;
		if (page.leftList != null && page.leftList.getExpandableListAdapter() == null) {
			page.leftList.setAdapter(page.leftAdapter);
			page.rightList.setAdapter(page.rightAdapter);
		}
		page.leftAdapter.notifyDataSetChanged();
		page.rightAdapter.notifyDataSetChanged();
	}
}
