package com.zalravel.android.simple.layout.hkstocktong;

/**
 * Shows the new broker queue on the UI thread.
 */
class QueueRefreshRunnable implements Runnable {
	final DepthPage page;

	QueueRefreshRunnable(DepthPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		if (page.leftList != null && page.leftList.getExpandableListAdapter() == null) {
			page.leftList.setAdapter(page.leftAdapter);
			page.rightList.setAdapter(page.rightAdapter);
		}
		page.leftAdapter.notifyDataSetChanged();
		page.rightAdapter.notifyDataSetChanged();
	}
}
