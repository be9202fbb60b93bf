package com.zalravel.android.simple.app;

/**
 * One entry of a session menu: the page it opens and its caption.
 */
public class MenuAction {
	public int pageType;
	public String title = "";
}
