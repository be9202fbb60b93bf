package com.zalravel.android.simple.app;

import com.tencent.stat.StatService;

/**
 * Counts the pages shown, as custom statistics events ("page", page type).
 */
public class PageTracker {
	private static PageTracker instance;
	private static boolean disabled = false;

	public static synchronized PageTracker getInstance() {
		if (instance == null) {
			instance = new PageTracker();
		}
		return instance;
	}

	public static boolean isDisabled() {
		return disabled || AppSession.activity == null;
	}

	public void track(ViewGroupBase page) {
		if (page == null || page.currentView == null || page.currentView.getTag() == null) {
			return;
		}
		StatService.trackCustomEvent(AppSession.activity, "page", page.currentView.getTag().toString());
	}
}
