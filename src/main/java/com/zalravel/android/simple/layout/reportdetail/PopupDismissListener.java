package com.zalravel.android.simple.layout.reportdetail;

import android.widget.PopupWindow;

/**
 * The toolbar's popup was closed: the detail page forgets it.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
	final ReportDetailLayout owner;

	PopupDismissListener(ReportDetailLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		owner.moreMenuWindow = null;
		owner.moreMenu = null;
	}
}
