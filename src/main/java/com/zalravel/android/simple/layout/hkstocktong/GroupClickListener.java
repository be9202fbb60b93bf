package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * A touch on the right quarter of a section title opens the section's ranking page; elsewhere it
 * opens or closes the section.
 */
class GroupClickListener implements ExpandableListView.OnGroupClickListener {
	final HkStockListView page;

	GroupClickListener(HkStockListView page) {
		this.page = page;
	}

	@Override
	public boolean onGroupClick(ExpandableListView listView, View view, int groupPosition, long id) {
		if (page.touchX > page.getPageWidth() * 3 / 4) {
			page.onMenuClick(view, page.sectionItems[groupPosition][1]);
			return true;
		}
		if (listView.isGroupExpanded(groupPosition)) {
			listView.collapseGroup(groupPosition);
		} else {
			listView.expandGroup(groupPosition, false);
		}
		return true;
	}
}
