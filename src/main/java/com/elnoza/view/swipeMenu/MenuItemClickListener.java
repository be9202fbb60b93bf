package com.elnoza.view.swipeMenu;

import android.view.View;

// 菜单项点击：收起菜单并通知列表
class MenuItemClickListener implements View.OnClickListener {
	private final SwipeMenuListView listView;
	private final SwipeMenuLayout layout;
	private final SwipeMenu menu;
	private final int position;
	private final int index;

	MenuItemClickListener(SwipeMenuListView listView, SwipeMenuLayout layout, SwipeMenu menu, int position, int index) {
		this.listView = listView;
		this.layout = layout;
		this.menu = menu;
		this.position = position;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		layout.close();
		listView.onMenuItemClick(position, menu, index);
	}
}
