/*
 * On each click, turns off the owner's mergeMode, then calls its isExemptPage with 1520.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

class PrevPageClickListener implements View.OnClickListener {
	final SelfStockPage owner;

	PrevPageClickListener(SelfStockPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.mergeMode = false;
		owner.isExemptPage(1520);
	}
}
