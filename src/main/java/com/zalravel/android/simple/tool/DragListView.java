package com.zalravel.android.simple.tool;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
	/** Row held by its 拖动 handle, else INVALID_POSITION. */
	private int dragPosition = INVALID_POSITION;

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

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int position = pointToPosition((int) ev.getX(), (int) ev.getY());
		View row = getChildAt(position - getFirstVisiblePosition());
		// the self-stock editor's rows end with their handle (StockListAdapter): a press on it picks the row up
		if (ev.getAction() == MotionEvent.ACTION_DOWN && listAdapter instanceof StockListAdapter && row instanceof ViewGroup
				&& ((ViewGroup) row).getChildCount() > 4 && ev.getX() >= ((ViewGroup) row).getChildAt(4).getLeft()) {
			dragPosition = position;
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragPosition == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			int dropPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (dropPosition != INVALID_POSITION) {
				((StockListAdapter) listAdapter).moveItem(dragPosition, dropPosition);
			}
		}
		if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			dragPosition = INVALID_POSITION;
		}
		return true;
	}

	/** The ListAdapter given to setAdapter, else the expandable list's own. */
	@Override
	public ListAdapter getAdapter() {
		return listAdapter != null ? listAdapter : super.getAdapter();
	}
}
