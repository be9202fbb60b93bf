// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.net.AsyncWeiboRunner: runs a Weibo open API call against
// the local Weibo service (LocalWeiboAccount) and hands the answer to the listener on the main thread.
package com.sina.weibo.sdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.LocalWeiboAccount;
import com.sina.weibo.sdk.exception.WeiboException;

public class AsyncWeiboRunner {

	public AsyncWeiboRunner(Context context) {
	}

	public void requestAsync(String url, WeiboParameters params, String httpMethod, RequestListener listener) {
		WeiboAnswer answer;
		try {
			answer = new WeiboAnswer(listener, LocalWeiboAccount.request(url, params, httpMethod), null);
		} catch (WeiboException e) {
			answer = new WeiboAnswer(listener, null, e);
		}
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
