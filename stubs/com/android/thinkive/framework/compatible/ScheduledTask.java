// Part of the stand-in for the Thinkive framework's task scheduler: one started task, run once.
package com.android.thinkive.framework.compatible;

class ScheduledTask implements Runnable {

	private final CallBack.SchedulerCallBack task;

	ScheduledTask(CallBack.SchedulerCallBack task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.handler(new MessageAction());
	}
}
