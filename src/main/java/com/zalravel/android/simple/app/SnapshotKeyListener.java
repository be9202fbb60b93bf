package com.zalravel.android.simple.app;

import android.view.KeyEvent;
import android.view.View;

/**
 * Any key closes the first-run guide picture (AppSession.showSnapshot).
 */
class SnapshotKeyListener implements View.OnKeyListener {
	private AppSession session;

	SnapshotKeyListener(AppSession session) {
		this.session = session;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		session.closePopup();
		return true;
	}
}
