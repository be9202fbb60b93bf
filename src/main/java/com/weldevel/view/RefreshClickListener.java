/*
 * Calls refresh on the owning ProductListView when the bound view is tapped, starting a new fetch.
 */
package com.weldevel.view;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

	final ProductListView owner;

	RefreshClickListener(ProductListView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.refresh();
	}

}
