package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import com.zalravel.android.simple.app.AppSession;

/**
 * Size of the screen in pixels.
 */
class Screen {
	static int width() {
		return AppSession.activity.getResources().getDisplayMetrics().widthPixels;
	}

	static int height() {
		return AppSession.activity.getResources().getDisplayMetrics().heightPixels;
	}
}
