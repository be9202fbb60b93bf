/*
 * On each click, turns off the owner's mergeMode, then calls its confirmUpload with 1519.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final SelfStockPage owner;

	RefreshClickListener(SelfStockPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.mergeMode = false;
		owner.confirmUpload(1519);
	}
}
