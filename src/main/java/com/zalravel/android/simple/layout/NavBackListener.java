package com.zalravel.android.simple.layout;

import android.view.View;

/**
 * The back arrow of the web page's bar.
 */
class NavBackListener implements View.OnClickListener {
	final WebPageLayout owner;

	NavBackListener(WebPageLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.BackPage();
	}
}
