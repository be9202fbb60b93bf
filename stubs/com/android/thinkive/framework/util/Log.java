// Stand-in for the Thinkive framework's com.android.thinkive.framework.util.Log: one-argument logging under the
// framework's tag, written to android.util.Log.
package com.android.thinkive.framework.util;

public class Log {

	private static final String TAG = "thinkive";

	public static void d(String msg) {
		android.util.Log.d(TAG, String.valueOf(msg));
	}

	public static void e(String msg) {
		android.util.Log.e(TAG, String.valueOf(msg));
	}
}
