package com.zalravel.android.simple.tool;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ListAdapter;

/** A ListAdapter's rows as the groups (without children) of an expandable list. */
class ListGroupsAdapter extends BaseExpandableListAdapter {

	private final ListAdapter rows;

	ListGroupsAdapter(ListAdapter rows) {
		this.rows = rows;
		rows.registerDataSetObserver(new GroupsObserver(this));
	}

	@Override
	public int getGroupCount() {
		return rows.getCount();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return rows.getItem(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return rows.getItemId(groupPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return rows.hasStableIds();
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		return rows.getView(groupPosition, convertView, parent);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		return null;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
