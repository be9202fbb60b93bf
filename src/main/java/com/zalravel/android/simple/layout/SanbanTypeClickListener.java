package com.zalravel.android.simple.layout;

import android.view.View;

/**
 * Takes the tapped NEEQ order type.
 */
class SanbanTypeClickListener implements View.OnClickListener {
	final SanbanTypePage page;

	SanbanTypeClickListener(SanbanTypePage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.selectType(String.valueOf(v.getTag()));
	}
}
