package com.elnoza.view.swipeMenu;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 左滑菜单项：背景、宽度、图标
 */
public class SwipeMenuItem {
	private Context context;
	private Drawable background;
	private int width;
	private int icon;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public Drawable getBackground() {
		return background;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getWidth() {
		return width;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public int getIcon() {
		return icon;
	}
}
