// Part of the stand-in for the WeChat open SDK: plays the WeChat app for one local identity (system property
// wechat.openid). As WeChat does, it answers a request by starting the app's <package>.wxapi.WXEntryActivity
// with the answer in the intent, which the activity reads through handleIntent. A sign-in is answered with an
// authorization code made from app id, openid and state; a share is written to the log and answered as done.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.security.MessageDigest;

class LocalWXApi implements IWXAPI {

	private static final String TAG = "WeChat";
	private static final String EXTRA_TYPE = "_wxapi_command_type";
	private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
	private static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
	private static final String EXTRA_CODE = "_wxapi_sendauth_resp_token";
	private static final String EXTRA_STATE = "_wxapi_sendauth_resp_state";

	private final Context context;
	private String appId;

	LocalWXApi(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	@Override
	public boolean registerApp(String appId) {
		this.appId = appId;
		Log.i(TAG, "registerApp " + appId);
		return true;
	}

	@Override
	public boolean isWXAppInstalled() {
		return true;
	}

	@Override
	public boolean sendReq(BaseReq req) {
		Intent answer = new Intent();
		answer.putExtra(EXTRA_TYPE, req.getType());
		answer.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
		answer.putExtra(EXTRA_TRANSACTION, req.transaction);
		if (req instanceof SendAuth.Req) {
			SendAuth.Req auth = (SendAuth.Req) req;
			String openId = System.getProperty("wechat.openid", "oLocal_WeChat_0001");
			Log.i(TAG, "sign-in app " + appId + " scope " + auth.scope + " as " + openId);
			answer.putExtra(EXTRA_CODE, md5(appId + ":" + openId + ":" + auth.state));
			answer.putExtra(EXTRA_STATE, auth.state);
		} else if (req instanceof SendMessageToWX.Req) {
			SendMessageToWX.Req share = (SendMessageToWX.Req) req;
			Log.i(TAG, "share to " + (share.scene == 1 ? "moments" : "chat") + " (app " + appId + "): transaction="
					+ share.transaction + " media=" + (share.message != null ? share.message.mediaObject : null)
					+ " thumb=" + (share.message != null && share.message.thumbData != null ? share.message.thumbData.length : 0)
					+ " bytes");
		} else {
			Log.w(TAG, "unsupported request type " + req.getType());
			return false;
		}
		String packageName = context.getPackageName();
		answer.setComponent(new ComponentName(packageName, packageName + ".wxapi.WXEntryActivity"));
		if (!(context instanceof Activity)) {
			answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(answer);
		} catch (Exception e) {
			Log.w(TAG, "no WXEntryActivity to answer: " + e);
			return false;
		}
		return true;
	}

	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
			return false;
		}
		BaseResp resp;
		if (intent.getIntExtra(EXTRA_TYPE, 0) == SendAuth.TYPE) {
			SendAuth.Resp auth = new SendAuth.Resp();
			auth.code = intent.getStringExtra(EXTRA_CODE);
			auth.state = intent.getStringExtra(EXTRA_STATE);
			resp = auth;
		} else {
			resp = new SendMessageToWX.Resp();
		}
		resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
		resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
		handler.onResp(resp);
		return true;
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
