package com.zalravel.android.simple.app;

/**
 * Display settings of this build (ClientConfig.settings / ClientConfig.display): colour scheme and
 * display mode, 0 = the default.
 */
public class DisplaySettings {
	public int colorScheme;
	public int mode;

	public int getColorScheme() {
		return colorScheme;
	}

	public int getMode() {
		return mode;
	}
}
