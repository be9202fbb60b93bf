// Stand-in for the Thinkive framework's task scheduler (CoreApplication.getScheduler()): runs each started task
// on the main looper, handing it a MessageAction.
package com.android.thinkive.framework.compatible;

import android.os.Handler;
import android.os.Looper;

public class TaskScheduler {

	private final Handler handler = new Handler(Looper.getMainLooper());

	public void start(CallBack.SchedulerCallBack task) {
		handler.post(new ScheduledTask(task));
	}
}
