/*
 * Moves one item from the other channel grid toward the user grid. The end point is the window
 * position of the user grid's last visible child, and animateItem runs from the saved start
 * location. The item's position is then marked for removal in otherAdapter.
 */
package com.elnoza.activity;

import android.widget.ImageView;

import com.elnoza.channel.ChannelItem;

/**
 * 其他频道中的项移到我的频道
 */
class ChannelFlyToSecondRunnable implements Runnable {

	private final ChannelActivity activity;

	private final ImageView view;
	private final int[] location;
	private final ChannelItem adapter;
	private final int position;

	ChannelFlyToSecondRunnable(final ChannelActivity activity, final ImageView view, final int[] location, final ChannelItem adapter, final int position) {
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
			activity.userGrid.getChildAt(activity.userGrid.getLastVisiblePosition()).getLocationInWindow(endLocation);
			activity.animateItem(view, location, endLocation, adapter, activity.otherGrid);
			activity.otherAdapter.setRemovePosition(position);
		} catch (Exception localException) {
		}
	}
}
