package com.zalravel.android.simple.layout.home;

import android.view.View;

/**
 * 在线客服 opens the customer-service chat (1545).
 */
class OnlineServiceClickListener implements View.OnClickListener {
	final HomePage owner;

	OnlineServiceClickListener(HomePage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.ChangePage(1545, true);
	}
}
