/*
 * Removes the swiped message from the activity's list and refreshes the adapter; the menu and item
 * index are ignored, so any menu item deletes.
 */
package com.elnoza.activity;

import com.elnoza.view.swipeMenu.SwipeMenu;
import com.elnoza.view.swipeMenu.SwipeMenuListView;

// 左滑菜单删除监听类
class SwipeDeleteListener implements
		SwipeMenuListView.OnMenuItemSwipeListener {

	private final MessageCenterActivity activity;

	SwipeDeleteListener(final MessageCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuItemSwipe(int position,
			SwipeMenu menu, int index) {
		activity.messages.remove(position);
		activity.adapter.notifyDataSetChanged();
	}
}
