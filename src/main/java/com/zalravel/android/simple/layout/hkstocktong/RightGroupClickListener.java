package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Brokers of the sell side have no rows below them; a tap is taken and does nothing.
 */
class RightGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final DepthMenuClickListener menu;

	RightGroupClickListener(DepthMenuClickListener menu) {
		this.menu = menu;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return true;
	}
}
