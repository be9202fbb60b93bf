package com.zalravel.android.simple.layout;

import com.zalravel.android.simple.app.AppSession;

/**
 * The screen's size in pixels.
 */
public class ScreenBounds {
	public static int getWidth() {
		return AppSession.activity.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getHeight() {
		return AppSession.activity.getResources().getDisplayMetrics().heightPixels;
	}
}
