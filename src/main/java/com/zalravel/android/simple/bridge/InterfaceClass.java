package com.zalravel.android.simple.bridge;

import android.content.Context;
import android.content.Intent;

/**
 * Link to the host program when the framework runs embedded (clientConfig.interfaceMode):
 * messages go to the host as a broadcast.
 */
public class InterfaceClass {
	public static final String ACTION = "com.zalravel.android.simple.interface";
	public static InterfaceClass instance = null;
	Context context;

	public InterfaceClass(Context context) {
		this.context = context;
		instance = this;
	}

	public void sendMessage(int msgType, int state, String text) {
		if (context == null) {
			return;
		}
		Intent intent = new Intent(ACTION);
		intent.putExtra("type", msgType);
		intent.putExtra("state", state);
		intent.putExtra("text", text);
		context.sendBroadcast(intent);
	}
}
