// Part of the stand-in for the Sina Weibo SDK's share API: hands one answer to the app's response handler.
package com.sina.weibo.sdk.api.share;

class WeiboShareAnswer implements Runnable {

	private final IWeiboHandler.Response handler;
	private final BaseResponse response;

	WeiboShareAnswer(IWeiboHandler.Response handler, BaseResponse response) {
		this.handler = handler;
		this.response = response;
	}

	@Override
	public void run() {
		handler.onResponse(response);
	}
}
