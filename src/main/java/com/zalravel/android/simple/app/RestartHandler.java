package com.zalravel.android.simple.app;

import android.os.Handler;
import android.os.Message;

/**
 * tztRestartActivity's handler: message 0 relaunches MainActivity.
 */
class RestartHandler extends Handler {
	private tztRestartActivity activity;

	RestartHandler(tztRestartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.dealRefresh();
		}
	}
}
