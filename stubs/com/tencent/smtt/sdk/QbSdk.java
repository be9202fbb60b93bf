// Stand-in for the Tencent X5 (TBS) web view SDK's com.tencent.smtt.sdk.QbSdk: there is no X5 core to load; the
// stand-in WebView runs on the system android.webkit engine, so preInit marks the core ready and reports it.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.Log;

public class QbSdk {

	private static volatile boolean coreInited;

	public interface PreInitCallback {
		void onCoreInitFinished();

		void onViewInitFinished(boolean isX5Core);
	}

	public static boolean isTbsCoreInited() {
		return coreInited;
	}

	public static void preInit(Context context) {
		preInit(context, null);
	}

	public static void preInit(Context context, PreInitCallback callback) {
		coreInited = true;
		Log.i("QbSdk", "preInit: using the system WebView engine");
		if (callback != null) {
			callback.onCoreInitFinished();
			callback.onViewInitFinished(false);
		}
	}
}
