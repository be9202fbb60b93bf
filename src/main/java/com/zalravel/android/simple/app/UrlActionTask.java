package com.zalravel.android.simple.app;

/**
 * Opens the web page of a link action (1901 my space, 1902 account appointment) on the UI thread.
 */
class UrlActionTask implements Runnable {
	private ViewGroupBase group;
	private int actionCode;
	private String url;

	UrlActionTask(ViewGroupBase group, int actionCode, String url) {
		this.group = group;
		this.actionCode = actionCode;
		this.url = url;
	}

	@Override
	public void run() {
		group.onViewAction(null, group, actionCode, url, true, true);
	}
}
