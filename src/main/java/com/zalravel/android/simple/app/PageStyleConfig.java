package com.zalravel.android.simple.app;

/**
 * Which form of the trade query (2130...) and trade entry (2501...) pages this build shows:
 * 0 the plain page, otherwise the styled one.
 */
public class PageStyleConfig {
	public int queryStyle;
	public int tradeStyle;

	public int queryStyle() {
		return queryStyle;
	}

	public int tradeStyle() {
		return tradeStyle;
	}
}
