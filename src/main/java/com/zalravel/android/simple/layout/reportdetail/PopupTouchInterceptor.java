package com.zalravel.android.simple.layout.reportdetail;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch outside the toolbar's popup closes it.
 */
class PopupTouchInterceptor implements View.OnTouchListener {
	final ReportDetailLayout owner;

	PopupTouchInterceptor(ReportDetailLayout owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE && owner.moreMenuWindow != null) {
			owner.moreMenuWindow.dismiss();
			return true;
		}
		return false;
	}
}
