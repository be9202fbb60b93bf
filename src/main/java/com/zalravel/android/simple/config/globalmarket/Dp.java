package com.zalravel.android.simple.config.globalmarket;

import com.zalravel.android.simple.app.AppSession;

/**
 * dp sizes of the market menu panel and their conversion to pixels.
 */
class Dp {
	static int iconSizeDp = 20;
	static int barHeightDp = 45;
	static int buttonTextSize = 14;

	static int toPx(int dp) {
		float density = AppSession.activity.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}
}
