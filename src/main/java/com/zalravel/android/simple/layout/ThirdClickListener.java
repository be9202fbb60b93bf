/*
 * Each click calls the owner's confirmSync with 1521 and leaves mergeMode unchanged.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

class ThirdClickListener implements View.OnClickListener {
	final SelfStockPage owner;

	ThirdClickListener(SelfStockPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.confirmSync(1521);
	}
}
