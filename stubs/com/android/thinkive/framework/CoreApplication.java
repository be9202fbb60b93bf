// Stand-in for the Thinkive H5 framework's com.android.thinkive.framework.CoreApplication (no registry serves it):
// the Application the app's MainApplication extends; keeps the process-wide instance and the task scheduler.
package com.android.thinkive.framework;

import android.app.Application;

import com.android.thinkive.framework.compatible.TaskScheduler;

public class CoreApplication extends Application {

	private static CoreApplication instance;

	private TaskScheduler scheduler;

	public static CoreApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		scheduler = new TaskScheduler();
	}

	public TaskScheduler getScheduler() {
		return scheduler;
	}
}
