package com.elnoza.view.swipeMenu;

import android.database.DataSetObserver;

// 原适配器数据变化时刷新包装适配器
class WrappedDataObserver extends DataSetObserver {
	private final SwipeMenuAdapter adapter;

	WrappedDataObserver(SwipeMenuAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onChanged() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onInvalidated() {
		adapter.notifyDataSetInvalidated();
	}
}
