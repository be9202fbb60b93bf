package com.elnoza.view.swipeMenu;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 一行：菜单在下层靠右，内容在上层，左滑内容露出菜单
 */
class SwipeMenuLayout extends FrameLayout {
	final View contentView;
	private final LinearLayout menuView;
	private final int menuWidth;
	private int offset;

	SwipeMenuLayout(View contentView, SwipeMenu menu, SwipeMenuListView listView, int position) {
		super(listView.getContext());
		this.contentView = contentView;
		menuView = new LinearLayout(getContext());
		menuView.setOrientation(LinearLayout.HORIZONTAL);
		int width = 0;
		List<SwipeMenuItem> items = menu.getMenuItems();
		for (int i = 0; i < items.size(); i++) {
			SwipeMenuItem item = items.get(i);
			ImageView itemView = new ImageView(getContext());
			itemView.setScaleType(ImageView.ScaleType.CENTER);
			if (item.getBackground() != null) {
				itemView.setBackgroundDrawable(item.getBackground());
			}
			if (item.getIcon() != 0) {
				itemView.setImageResource(item.getIcon());
			}
			itemView.setOnClickListener(new MenuItemClickListener(listView, this, menu, position, i));
			menuView.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
			width += item.getWidth();
		}
		menuWidth = width;
		// 收起时菜单隐藏，点击不会落到菜单项上
		menuView.setVisibility(View.INVISIBLE);
		addView(menuView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT));
		if (contentView.getParent() != null) {
			((ViewGroup) contentView.getParent()).removeView(contentView);
		}
		addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	int getOffset() {
		return offset;
	}

	void setOffset(int value) {
		offset = Math.max(0, Math.min(menuWidth, value));
		contentView.setTranslationX(-offset);
		menuView.setVisibility(offset > 0 ? View.VISIBLE : View.INVISIBLE);
	}

	boolean isOpen() {
		return offset > 0;
	}

	void open() {
		setOffset(menuWidth);
	}

	void close() {
		setOffset(0);
	}

	/**
	 * 松手时滑过菜单一半则展开，否则收起
	 */
	void settle() {
		if (offset > menuWidth / 2) {
			open();
		} else {
			close();
		}
	}
}
