package com.elnoza.view.swipeMenu;

/**
 * 为每一行创建左滑菜单
 */
public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
