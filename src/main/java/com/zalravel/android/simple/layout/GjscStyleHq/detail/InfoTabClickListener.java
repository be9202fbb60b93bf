package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import android.view.View;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;

/**
 * A tab of the stock's information tabs shows its page.
 */
class InfoTabClickListener implements View.OnClickListener {
	final HqBaseView owner;

	InfoTabClickListener(HqBaseView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// the tab comes as the action of a page message, as the owner's onTabChanged reads it
		TztRequest tab = new TztRequest();
		tab.action = AppUtils.parseInt(String.valueOf(v.getTag()));
		owner.onTabChanged(tab);
	}
}
