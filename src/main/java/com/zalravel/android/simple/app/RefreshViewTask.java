package com.zalravel.android.simple.app;

/**
 * Lays out and redraws the view group and its page on the UI thread.
 */
class RefreshViewTask implements Runnable {
	private ViewGroupBase group;

	RefreshViewTask(ViewGroupBase group) {
		this.group = group;
	}

	@Override
	public void run() {
		group.requestLayout();
		group.invalidate();
		if (group.currentView != null) {
			group.currentView.invalidate();
		}
	}
}
