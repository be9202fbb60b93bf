package com.zalravel.android.simple.layout.home;

import android.view.View;

import com.zalravel.android.simple.layout.ItemEventListener;

/**
 * A bottom toolbar item switches the home frame to its page type.
 */
class ToolBarListener implements ItemEventListener {
	final HomePage owner;

	ToolBarListener(HomePage owner) {
		this.owner = owner;
	}

	@Override
	public boolean onItemClick(View view, int pageType) {
		return owner.switchPageType(view, pageType);
	}

	@Override
	public boolean onItemLongClick(View view, int pageType) {
		return false;
	}
}
