// Part of the stand-in for the Sina Weibo SDK's SsoHandler: hands the sign-in answer to the app's listener.
package com.sina.weibo.sdk.auth.sso;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.LocalWeiboAccount;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

class AuthAnswer implements Runnable {

	private final AuthInfo authInfo;
	private final WeiboAuthListener listener;

	AuthAnswer(AuthInfo authInfo, WeiboAuthListener listener) {
		this.authInfo = authInfo;
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.onComplete(LocalWeiboAccount.authorize(authInfo));
	}
}
