/*
 * Opens a stock's detail when a row is tapped: it records the tapped view on the owning
 * HkStockListView, then hands openDetail that group's list and the row index.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;
import android.widget.ExpandableListView;

import com.zalravel.android.simple.tool.Logger;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
	final HkStockListView owner;

	ChildClickListener(HkStockListView hkStockListView) {
		owner = hkStockListView;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent,
			View clickedView, int groupPosition, int childPosition, long id) {
		Logger.log("OnChildClick", "childPosition=" + childPosition);
		owner.clickedView = clickedView;
		owner.openDetail(owner.stockLists[groupPosition], childPosition);
		return false;
	}
}
