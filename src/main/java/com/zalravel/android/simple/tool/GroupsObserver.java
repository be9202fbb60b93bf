package com.zalravel.android.simple.tool;

import android.database.DataSetObserver;

/** Passes a ListAdapter's changes on to the ListGroupsAdapter showing it. */
class GroupsObserver extends DataSetObserver {
	final ListGroupsAdapter owner;

	GroupsObserver(ListGroupsAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onChanged() {
		owner.notifyDataSetChanged();
	}

	@Override
	public void onInvalidated() {
		owner.notifyDataSetInvalidated();
	}
}
