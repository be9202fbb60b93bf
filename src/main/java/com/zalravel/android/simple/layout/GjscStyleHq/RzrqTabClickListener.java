package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

/**
 * A toolbar entry without a page of its own (id 0 or less): the credit (融资融券) trade menu
 * (4000).
 */
class RzrqTabClickListener implements View.OnClickListener {
	final ToolbarView owner;

	RzrqTabClickListener(ToolbarView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.ChangePage(4000, true);
	}
}
