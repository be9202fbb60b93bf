// Stand-in for the Thinkive framework's com.android.thinkive.framework.util.ScreenUtil: the screen size in pixels
// from the display metrics.
package com.android.thinkive.framework.util;

import android.content.Context;

public class ScreenUtil {

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
