package com.zalravel.android.simple.layout.GjscStyleHq.detail;

/**
 * The page type the stock detail shows now (1600 detail, 1603 history trend, ...).
 */
class ClientState {
	static int currentPageType = 0;
}
