package com.zalravel.android.simple.tool;

import android.view.View;

/** Closes the title popup. */
class PopupCloseListener implements View.OnClickListener {
	final PopupTitleView owner;

	PopupCloseListener(PopupTitleView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (owner.popupWindow != null)
			owner.popupWindow.dismiss();
	}
}
