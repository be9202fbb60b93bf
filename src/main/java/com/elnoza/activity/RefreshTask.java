/*
 * Timer task that queries account info for stockCode only while the activity's ready flag is true.
 */
package com.elnoza.activity;

import java.util.TimerTask;

class RefreshTask extends TimerTask {

	private final WeiLiBaoActivity activity;

	RefreshTask(final WeiLiBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.ready) {
			activity.queryAccountInfo(activity.stockCode);
		}
	}
}
