/*
 * Builds the left-swipe menu for each row with a single delete item. The item has a red-orange
 * ColorDrawable background, a width of 90 scaled to the screen through AppSession, and the
 * ic_delete icon. No other items are added, so the delete action is the only choice.
 */
package com.elnoza.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.elnoza.R;
import com.elnoza.view.swipeMenu.SwipeMenu;
import com.elnoza.view.swipeMenu.SwipeMenuCreator;
import com.elnoza.view.swipeMenu.SwipeMenuItem;
import com.zalravel.android.simple.app.AppSession;

// 左滑列表创建监听类
class SwipeMenuCreatorListener implements SwipeMenuCreator {

	private final MessageCenterActivity activity;

	SwipeMenuCreatorListener(final MessageCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(
				activity.getApplicationContext());
		// 菜单项背景颜色
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
				0x3F, 0x25)));
		// 菜单项宽度，进行屏幕适配
		deleteItem.setWidth(AppSession.getInstance()
				.scaleToWidth(90));
		// 菜单项图标设置
		deleteItem.setIcon(R.drawable.ic_delete);
		// 添加菜单项
		menu.addMenuItem(deleteItem);
	}
}
