package com.zalravel.android.simple.layout;

import android.view.View;

/**
 * A setting field of the futures defaults opens its choice.
 */
class FuturesClickListener implements View.OnClickListener {
	final FuturesSettingLayout owner;

	FuturesClickListener(FuturesSettingLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.handleSettingView(v, 1, "");
	}
}
