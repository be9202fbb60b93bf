package com.zalravel.android.simple.layout;

import android.view.View;

import com.zalravel.android.simple.app.AppUtils;

/**
 * Opens the page of a tapped row of the popup menu.
 */
class PopupItemClickListener implements View.OnClickListener {
	final PopupMessageView owner;

	PopupItemClickListener(PopupMessageView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.openItem(AppUtils.parseInt(String.valueOf(v.getTag())));
	}
}
