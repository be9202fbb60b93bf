// Part of the stand-in for the Sina Weibo SDK: plays the Weibo app for shares. The answer to a share goes to the
// response handler the app gave handleWeiboResponse: a share with an image is written to the log and answered as
// done (errCode 0); one without is refused as Weibo refuses it (sendRequest false, no answer).
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sina.weibo.sdk.api.ImageObject;

class LocalWeiboShareApi implements IWeiboShareAPI {

	private static final String TAG = "WeiboShare";

	private final String appKey;
	private IWeiboHandler.Response handler;

	LocalWeiboShareApi(String appKey) {
		this.appKey = appKey;
	}

	@Override
	public boolean registerApp() {
		Log.i(TAG, "registerApp " + appKey);
		return true;
	}

	@Override
	public boolean isWeiboAppSupportAPI() {
		return true;
	}

	/** The stand-in answers through the handler kept here; an intent never carries an answer. */
	@Override
	public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
		this.handler = handler;
		return false;
	}

	@Override
	public boolean sendRequest(Activity activity, BaseRequest request) {
		if (!(request instanceof SendMultiMessageToWeiboRequest)) {
			return false;
		}
		SendMultiMessageToWeiboRequest share = (SendMultiMessageToWeiboRequest) request;
		if (share.multiMessage == null || !(share.multiMessage.mediaObject instanceof ImageObject)
				|| ((ImageObject) share.multiMessage.mediaObject).imageData == null) {
			Log.w(TAG, "share refused: no image");
			return false;
		}
		Log.i(TAG, "share to Weibo (app " + appKey + "): transaction=" + share.transaction + " media="
				+ share.multiMessage.mediaObject);
		if (handler != null) {
			BaseResponse response = new BaseResponse();
			response.errCode = 0;
			response.transaction = share.transaction;
			new Handler(Looper.getMainLooper()).post(new WeiboShareAnswer(handler, response));
		}
		return true;
	}
}
