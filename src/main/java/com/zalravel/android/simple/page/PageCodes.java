package com.zalravel.android.simple.page;

/**
 * The page type the stock detail tabs show now.
 */
public class PageCodes {
	public static int currentCode = 0;
}
