package com.zalravel.android.simple.layout;

import com.zalravel.android.simple.app.AppSession;

/**
 * Sizes of the web page's title bar: the back button and the area kept for it on each side.
 */
class FontSize {
	static int backButtonWidth = AppSession.getInstance().scaleToWidth(30);
	static int backButtonAreaWidth = AppSession.getInstance().scaleToWidth(50);
}
