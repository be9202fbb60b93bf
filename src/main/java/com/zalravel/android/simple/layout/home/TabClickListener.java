package com.zalravel.android.simple.layout.home;

import android.view.View;

/**
 * Shows the page of a tapped sub-tab (its tag holds the page type; 0 when hidden).
 */
class TabClickListener implements View.OnClickListener {
	final HomePage owner;

	TabClickListener(HomePage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		int pageType = tag instanceof Integer ? (Integer) tag : 0;
		if (pageType > 0 && pageType != owner.selectedTabType) {
			owner.showPage(pageType, v);
		}
	}
}
