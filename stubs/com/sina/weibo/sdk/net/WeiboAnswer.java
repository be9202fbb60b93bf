// Part of the stand-in for the Sina Weibo SDK's AsyncWeiboRunner: hands one answer (or failure) to the listener.
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

class WeiboAnswer implements Runnable {

	private final RequestListener listener;
	private final String response;
	private final WeiboException failure;

	WeiboAnswer(RequestListener listener, String response, WeiboException failure) {
		this.listener = listener;
		this.response = response;
		this.failure = failure;
	}

	@Override
	public void run() {
		if (failure != null) {
			listener.onWeiboException(failure);
		} else {
			listener.onComplete(response);
		}
	}
}
