package com.zalravel.android.simple.layout;

import android.view.View;

/**
 * The right button of the web page's bar: stock search (1107) on the quote pages 50501 and 1287,
 * the function menu on 4614 (4611), else online customer service (1545).
 */
class HelpClickListener implements View.OnClickListener {
	final WebPageLayout owner;

	HelpClickListener(WebPageLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		int pageType = owner.clientState.pageType;
		if (pageType == 50501 || pageType == 1287) {
			owner.ChangePage(1107, true);
		} else if (pageType == 4614) {
			owner.ChangePage(4611, true);
		} else {
			owner.ChangePage(1545, true);
		}
	}
}
