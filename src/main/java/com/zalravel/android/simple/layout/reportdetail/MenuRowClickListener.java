package com.zalravel.android.simple.layout.reportdetail;

import android.view.View;

/**
 * A row of the toolbar's overflow menu was tapped.
 */
class MenuRowClickListener implements View.OnClickListener {
	final MoreMenuPopup menu;

	MenuRowClickListener(MoreMenuPopup menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		menu.onRowClick(v);
	}
}
