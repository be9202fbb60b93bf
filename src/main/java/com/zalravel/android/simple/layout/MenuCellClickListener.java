package com.zalravel.android.simple.layout;

import android.view.View;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtils;

/**
 * Opens the page of a tapped menu cell (its tag holds the page type).
 */
class MenuCellClickListener implements View.OnClickListener {
	final GridCell owner;

	MenuCellClickListener(GridCell owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String label = v instanceof TextView ? ((TextView) v).getText().toString() : "";
		owner.openItem(label, AppUtils.parseInt(String.valueOf(v.getTag())));
	}
}
