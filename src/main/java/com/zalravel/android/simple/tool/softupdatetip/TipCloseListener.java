package com.zalravel.android.simple.tool.softupdatetip;

import android.view.View;

/** A tap on the tip takes it away. */
class TipCloseListener implements View.OnClickListener {
	final TztSoftUpdateTipView owner;

	TipCloseListener(TztSoftUpdateTipView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.close();
	}
}
