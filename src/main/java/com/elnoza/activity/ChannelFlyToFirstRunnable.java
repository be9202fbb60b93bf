/*
 * Moves one item from the user channel grid toward the other grid. The end point is the window
 * position of the other grid's last visible child, and animateItem runs from the saved start
 * location. The item's position is then marked for removal in userAdapter.
 */
package com.elnoza.activity;

import android.widget.ImageView;

import com.elnoza.channel.ChannelItem;

/**
 * 我的频道中的项移到其他频道
 */
class ChannelFlyToFirstRunnable implements Runnable {

	private final ChannelActivity activity;

	private final ImageView view;
	private final int[] location;
	private final ChannelItem adapter;
	private final int position;

	ChannelFlyToFirstRunnable(final ChannelActivity activity, final ImageView view, final int[] location, final ChannelItem adapter, final int position) {
		this.activity = activity;

		this.view = view;
		this.location = location;
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void run() {
		try {
			int[] endLocation = new int[2];
			// If that child is missing or null, this line throws and the empty catch drops the
			// error, so the item does not move.
			activity.otherGrid.getChildAt(activity.otherGrid.getLastVisiblePosition()).getLocationInWindow(endLocation);
			activity.animateItem(view, location, endLocation, adapter, activity.userGrid);
			activity.userAdapter.setRemovePosition(position);
		} catch (Exception localException) {
		}
	}
}
