package com.elnoza.view.xlistview;

import android.view.View;

// 点击底部加载更多
class FooterClickListener implements View.OnClickListener {
	private final XListView listView;

	FooterClickListener(XListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		listView.startLoadMore();
	}
}
