package com.zalravel.android.simple.layout.hkstocktong;

/**
 * Sort and paging state of the quote panels' list requests (StartPos, AccountIndex sort field,
 * Direction, StockCode and the code lists of the overview), shared while one request is built.
 */
class PageState {
	static int startPos = 0;
	static int resetFlag = 0;
	static int scrollPos = 0;
	static int accountIndex = 0;
	static int direction = 0;
	static int sortType = 0;
	static String stockCode = "";
	static String stockCodes = "";
}
