package com.zalravel.android.simple.app;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch closes the first-run guide picture (AppSession.showSnapshot).
 */
class SnapshotTouchListener implements View.OnTouchListener {
	private AppSession session;

	SnapshotTouchListener(AppSession session) {
		this.session = session;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			session.closePopup();
		}
		return true;
	}
}
