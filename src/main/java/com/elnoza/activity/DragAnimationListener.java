/*
 * Tracks the animation that carries a floating item copy between the two channel grids. isEditing
 * is true only while the animation runs. When it ends, the copy is removed from its container, one
 * adapter is shown and refreshed, and the other drops the item.
 */
package com.elnoza.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;

import com.elnoza.view.DragGrid;

/**
 * 移动动画的监听类
 */
class DragAnimationListener implements Animation.AnimationListener {

	private final ChannelActivity activity;

	private final ViewGroup group;
	private final View view;
	private final GridView gridView;

	DragAnimationListener(final ChannelActivity activity, final ViewGroup group, final View view, final GridView gridView) {
		this.activity = activity;

		this.group = group;
		this.view = view;
		this.gridView = gridView;
	}

	@Override
	public void onAnimationStart(Animation arg0) {
		activity.isEditing = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		group.removeView(view);

		// A DragGrid as gridView shows otherAdapter and removes from userAdapter; any other grid
		// does the reverse.
		if (gridView instanceof DragGrid) {
			activity.otherAdapter.setVisible(true);
			activity.otherAdapter.notifyDataSetChanged();
			activity.userAdapter.remove();
		} else {
			activity.userAdapter.setVisible(true);
			activity.userAdapter.notifyDataSetChanged();
			activity.otherAdapter.remove();
		}

		activity.isEditing = false;
	}
}
