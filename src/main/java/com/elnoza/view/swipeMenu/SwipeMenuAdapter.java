package com.elnoza.view.swipeMenu;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * 把原适配器的每一行包进带菜单的行
 */
class SwipeMenuAdapter extends BaseAdapter {
	private final ListAdapter adapter;
	private final SwipeMenuListView listView;
	private final WrappedDataObserver dataObserver;
	private int observerCount;

	SwipeMenuAdapter(ListAdapter adapter, SwipeMenuListView listView) {
		this.adapter = adapter;
		this.listView = listView;
		this.dataObserver = new WrappedDataObserver(this);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		super.registerDataSetObserver(observer);
		if (observerCount++ == 0) {
			adapter.registerDataSetObserver(dataObserver);
		}
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		super.unregisterDataSetObserver(observer);
		if (--observerCount == 0) {
			adapter.unregisterDataSetObserver(dataObserver);
		}
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		return adapter.getItemViewType(position);
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View old = convertView instanceof SwipeMenuLayout ? ((SwipeMenuLayout) convertView).contentView : null;
		View content = adapter.getView(position, old, parent);
		SwipeMenu menu = new SwipeMenu(listView.getContext());
		if (listView.getMenuCreator() != null) {
			listView.getMenuCreator().create(menu);
		}
		return new SwipeMenuLayout(content, menu, listView, position);
	}
}
