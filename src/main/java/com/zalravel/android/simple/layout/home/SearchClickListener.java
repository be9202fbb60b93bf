package com.zalravel.android.simple.layout.home;

import android.view.View;

/**
 * The title's search icon opens stock search (1107).
 */
class SearchClickListener implements View.OnClickListener {
	final HomePage owner;

	SearchClickListener(HomePage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.ChangePage(1107, true);
	}
}
