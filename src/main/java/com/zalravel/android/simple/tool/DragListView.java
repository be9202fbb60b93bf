package com.zalravel.android.simple.tool;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;

import com.zalravel.android.simple.base.StockItem;
import com.zalravel.android.simple.layout.StockSearchPage;

/**
 * The list of the framework's list pages. Grouped pages use it as an ExpandableListView; a plain
 * ListAdapter (a stock list) is shown as groups without children.
 */
public class DragListView extends ExpandableListView {

	private final Object owner;
	private Handler handler;
	private ListAdapter listAdapter;

	public DragListView(Context context, Object owner) {
		this(context, owner, false);
	}

	public DragListView(Context context, Object owner, boolean fixed) {
		super(context);
		this.owner = owner;
		setGroupIndicator(null);
		if (owner instanceof StockSearchPage) {
			// a tap on a search result (or a self-stock or label row) goes to the page's onItemSelected
			setOnGroupClickListener(new OnGroupClickListener() {
				@Override
				public boolean onGroupClick(ExpandableListView list, View row, int position, long id) {
					((StockSearchPage) DragListView.this.owner).onItemSelected(row, (StockItem) listAdapter.getItem(position), position);
					return true;
				}
			});
		}
	}

	/** The page that made the list. */
	public Object getOwner() {
		return owner;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setUiHandler(Handler handler) {
		setHandler(handler);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		listAdapter = adapter;
		super.setAdapter(adapter == null ? null : new ListGroupsAdapter(adapter));
	}

	/** The ListAdapter given to setAdapter, else the expandable list's own. */
	@Override
	public ListAdapter getAdapter() {
		return listAdapter != null ? listAdapter : super.getAdapter();
	}
}
