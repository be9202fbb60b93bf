package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

import com.zalravel.android.simple.app.TztRequest;

/**
 * 持仓: asks the holdings (117); the answer offers them for choice (dialog 117).
 */
class ManagerClickListener implements View.OnClickListener {
	final TradeOrderView owner;

	ManagerClickListener(TradeOrderView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		new TztRequest(117, 1, owner).sendRequest();
	}
}
