// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.auth.sso.SsoHandler: Weibo sign-in without the Weibo
// app; authorize answers for the local identity (LocalWeiboAccount) through the given listener on the main
// thread.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

	private final AuthInfo authInfo;

	public SsoHandler(Activity activity, AuthInfo authInfo) {
		this.authInfo = authInfo;
	}

	public void authorize(WeiboAuthListener listener) {
		Log.i("WeiboAuth", "authorize app " + authInfo.getAppKey() + " scope " + authInfo.getScope());
		new Handler(Looper.getMainLooper()).post(new AuthAnswer(authInfo, listener));
	}

	/** No Weibo activity is started, so there is never a result of its own to read here. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
