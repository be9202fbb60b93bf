package com.zalravel.android.simple.app;

/**
 * The session's menu popup holder, made once in the AppSession constructor: it keeps the session
 * it belongs to and the menu kind it was made for (0 the main menu).
 */
public class MoreMenuPopup {
	public AppSession session;
	public int menuType;

	public MoreMenuPopup(AppSession session, int menuType) {
		this.session = session;
		this.menuType = menuType;
	}
}
