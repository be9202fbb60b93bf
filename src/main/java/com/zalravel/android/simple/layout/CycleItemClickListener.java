package com.zalravel.android.simple.layout;

import android.view.View;

import com.zalravel.android.simple.app.AppUtils;

/**
 * Hands the tapped cycle of the cycle menu to its page.
 */
class CycleItemClickListener implements View.OnClickListener {
	final ListPage owner;

	CycleItemClickListener(ListPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.selectCycle(AppUtils.parseInt(String.valueOf(v.getTag())));
	}
}
