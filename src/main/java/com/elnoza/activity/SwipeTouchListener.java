/*
 * Swipe start and end callbacks for the message list; both are empty, so swipe gestures trigger no
 * work here.
 */
package com.elnoza.activity;

import com.elnoza.view.swipeMenu.SwipeMenuListView;

// 左滑列表列表项滑动监听类
class SwipeTouchListener implements
		SwipeMenuListView.OnSwipeListener {

	private final MessageCenterActivity activity;

	SwipeTouchListener(final MessageCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSwipeStart(int position) {
	}

	@Override
	public void onSwipeEnd(int position) {
	}
}
