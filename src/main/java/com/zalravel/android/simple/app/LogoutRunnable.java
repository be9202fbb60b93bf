package com.zalravel.android.simple.app;

import com.zalravel.android.simple.base.PageView;

/**
 * Runs on MainActivity's thread when the account state changed (broadcast com.elnoza.Logout):
 * takes the user from the preferences again and has the current page ask for fresh data.
 */
class LogoutRunnable implements Runnable {
	private MainActivity activity;

	LogoutRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (MainActivity.pre != null) {
			AppSession.accountKey = MainActivity.pre.getMobile();
			AppSession.userId = MainActivity.pre.getUserId();
			AppSession.userName = MainActivity.pre.getUserName();
			AppSession.imagePath = MainActivity.pre.getImagePath();
		}
		if (MainActivity.pInitRectThread != null && MainActivity.pInitRectThread.viewGroup != null) {
			PageView page = MainActivity.pInitRectThread.viewGroup.getCurrentFormBase(null);
			if (page != null) {
				page.createReq(false);
			}
		}
	}
}
