/*
 * Runs through the ad screen's handler after each tick and writes the current count into the
 * time_tip format string. When the count is exactly 0, it also leaves the ad screen.
 */
package com.elnoza.activity;

import android.content.Intent;

import com.elnoza.R;
import com.zalravel.android.simple.app.AppSession;

class CountdownUpdater implements Runnable {
	private final AdCountdownTask task;

	CountdownUpdater(final AdCountdownTask task) {
		this.task = task;
	}

	public void run() {
		// Only an exact 0 leaves the screen; every other value, including one below zero, only
		// updates the label.
		if (task.activity.countdown == 0) {
			String timeLeft = String.format(task.activity.getString(R.string.time_tip),
					task.activity.countdown);
			task.activity.timeView.setText(timeLeft);
			// With no account key the login screen opens and the ad screen finishes; otherwise the ad
			// screen just finishes.
			if ("".equals(AppSession.accountKey)){
				task.activity.startActivity(new Intent(task.activity, LoginActivity.class));
				task.activity.finish();
			} else {
				task.activity.finish();
			}
			// Runs after finish in both branches, so the fade replaces the default closing
			// animation.
			task.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

		} else {
			String timeLeft = String.format(task.activity.getString(R.string.time_tip),
					task.activity.countdown);
			task.activity.timeView.setText(timeLeft);
		}
	}
}
