package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Brokers of the buy side have no rows below them; a tap is taken and does nothing.
 */
class LeftGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final DepthMenuClickListener menu;

	LeftGroupClickListener(DepthMenuClickListener menu) {
		this.menu = menu;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return true;
	}
}
