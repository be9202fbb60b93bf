package com.elnoza.manager;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程任务投递
 */
public class TaskManager {

	private static Handler handler;

	public static synchronized Handler getHandler() {
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper());
		}
		return handler;
	}
}
