package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import android.view.View;

import com.zalravel.android.simple.app.AppUtils;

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
		owner.selectTab(AppUtils.parseInt(String.valueOf(v.getTag())));
	}
}
