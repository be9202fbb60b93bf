package com.zalravel.android.simple.layout.GjscStyleHq;

import com.zalravel.android.simple.app.AppSession;

import android.view.View;

/**
 * A quote label of the order page moves the pager to its third page (today's orders, 2108).
 */
class DetailClickListener implements View.OnClickListener {
	final TradeOrderView owner;

	DetailClickListener(TradeOrderView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		AppSession.activity.runOnUiThread(new ShowSecondPageTask(owner));
	}
}
