/*
 * Each timer tick lowers the ad countdown on the timer thread, then posts a CountdownUpdater
 * through the activity's handler to redraw it.
 */
package com.elnoza.activity;

import java.util.TimerTask;

// 倒计时任务
class AdCountdownTask extends TimerTask {

	final AdActivity activity;

	AdCountdownTask(final AdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countdown--;
		activity.handler.post(new CountdownUpdater(this));
	}
}
