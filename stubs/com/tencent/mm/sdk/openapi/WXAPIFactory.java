// Stand-in for the WeChat open SDK's com.tencent.mm.sdk.openapi.WXAPIFactory: makes the app's IWXAPI (the local
// WeChat, LocalWXApi).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new LocalWXApi(context, appId);
	}
}
