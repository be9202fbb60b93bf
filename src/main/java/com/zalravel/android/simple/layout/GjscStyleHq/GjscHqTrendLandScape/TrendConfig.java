package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import com.zalravel.android.simple.app.AppSession;

/**
 * The landscape quote screen: its bounds (the whole display) and the page type it shows.
 */
public class TrendConfig {
	public static int left = 0;
	public static int top = 0;
	public static int right = 0;
	public static int bottom = 0;
	public static int currentPageType = 0;

	static {
		if (AppSession.activity != null) {
			right = AppSession.activity.getResources().getDisplayMetrics().widthPixels;
			bottom = AppSession.activity.getResources().getDisplayMetrics().heightPixels;
		}
	}

	public static int width() {
		return right - left;
	}
}
