// Stand-in for the Thinkive framework's com.android.thinkive.framework.compatible.CallBack: the callback types
// of its compatibility layer (a task the scheduler runs).
package com.android.thinkive.framework.compatible;

public interface CallBack {

	interface SchedulerCallBack {
		void handler(MessageAction msg);
	}
}
