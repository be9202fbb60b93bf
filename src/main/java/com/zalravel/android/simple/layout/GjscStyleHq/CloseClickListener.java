package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

/**
 * Closes the order page's fee popup.
 */
class CloseClickListener implements View.OnClickListener {
	final TradeOrderView owner;

	CloseClickListener(TradeOrderView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismissFeePopup();
	}
}
