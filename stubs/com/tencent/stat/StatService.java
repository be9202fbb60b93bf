// Stand-in for Tencent MTA statistics (com.tencent.stat.StatService): no statistics service is reached; the
// start and every custom event are written to the log.
package com.tencent.stat;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;

public class StatService {

	private static final String TAG = "MtaStat";

	public static boolean startStatService(Context context, String appKey, String sdkVersion) throws MtaSDkException {
		if (TextUtils.isEmpty(appKey)) {
			throw new MtaSDkException("appkey is empty");
		}
		Log.i(TAG, "start: appkey=" + appKey + " sdk=" + sdkVersion + " package=" + context.getPackageName());
		return true;
	}

	public static void trackCustomEvent(Context context, String eventId, String... args) {
		Log.i(TAG, "event " + eventId + " " + Arrays.toString(args));
	}
}
