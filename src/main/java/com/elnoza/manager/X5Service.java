/*
 * A service that calls QbSdk.preInit with itself as context when created; onBind returns null, so
 * clients cannot bind to it.
 */
package com.elnoza.manager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.smtt.sdk.QbSdk;

public class X5Service extends Service{
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {
		QbSdk.preInit(this);
		super.onCreate();
	}
	
}
