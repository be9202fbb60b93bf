package com.zalravel.android.simple.app;

import android.widget.PopupWindow;

/**
 * A popup page (AppSession.showPage) was closed: the session holds no popup any more.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
	private AppSession session;
	private int pageId;
	private ViewGroupBase group;

	PopupDismissListener(AppSession session, int pageId, ViewGroupBase group) {
		this.session = session;
		this.pageId = pageId;
		this.group = group;
	}

	@Override
	public void onDismiss() {
		if (session.lastPageId == pageId) {
			session.popupWindow = null;
			session.lastPageId = 0;
		}
	}
}
