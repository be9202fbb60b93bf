package com.zalravel.android.simple.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zalravel.android.simple.base.ConnectionState;
import com.zalravel.android.simple.tool.Logger;

/**
 * Background push-message service (started by AppSession.startPushService and the restart
 * receivers when auto-push is on and the device has a unique id). It keeps the push connection's
 * state and the view group that shows the messages.
 */
public class tztMsgService extends Service {
	/** true while the service runs; cleared by AppSession.stopMsgService */
	public static boolean running = false;
	/** set by AppSession.startPushService just before it starts the service */
	public static boolean isStart = false;
	private static tztMsgService instance;
	private static ViewGroupBase viewGroup;
	public ConnectionState connectState;

	public static tztMsgService getInstance() {
		return instance;
	}

	public static void setViewGroup(ViewGroupBase group) {
		viewGroup = group;
	}

	/** the view group that shows incoming messages */
	public static void attach(ViewGroupBase group) {
		viewGroup = group;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		Logger.log("tztMsgService", "onCreate");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		running = true;
		Logger.log("tztMsgService", "start, unique id " + AppSession.pendingMessage + ", started from app " + isStart);
		if (AppUtils.zxConnection != null) {
			AppUtils.zxConnection.refresh();
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		running = false;
		isStart = false;
		instance = null;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
