/*
 * A thread that, once started, calls ShotCache.cacheShot with the given activity and value away
 * from the thread that started it.
 */
package com.elnoza.manager;

import android.app.Activity;

// 线程任务类
class BackgroundTask extends Thread{
	private final Activity activity;
	private final String value;

	BackgroundTask(Activity activity,
			String value) {
		this.activity = activity;
		this.value = value;
	}

	@Override
	public void run() {
		// 在子线程中执行
		ShotCache.cacheShot(activity, value);
	}
}
