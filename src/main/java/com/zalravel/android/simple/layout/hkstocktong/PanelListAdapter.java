package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.List;

/**
 * The sections and rows of a quote panel; the panel builds the views.
 */
class PanelListAdapter extends BaseExpandableListAdapter {
	final BaseHqPanel panel;

	PanelListAdapter(BaseHqPanel panel) {
		this.panel = panel;
	}

	@Override
	public int getGroupCount() {
		List[] groups = panel.groups();
		return groups == null ? 0 : groups.length;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List list = panel.groups()[groupPosition];
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return panel.groups()[groupPosition];
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return panel.groups()[groupPosition].get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		return panel.getGroupView(groupPosition, isExpanded, convertView, parent);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		return panel.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
