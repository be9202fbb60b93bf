package com.zalravel.android.simple.config.globalmarket;

import android.view.View;

/**
 * The safety-type selector opens the choice of safety types.
 */
class SafetyTypeClickListener implements View.OnClickListener {
	final TradeLoginPage owner;

	SafetyTypeClickListener(TradeLoginPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.showSafetyDialog();
	}
}
