// Stand-in for the Tencent QQ open SDK's com.tencent.tauth.Tencent: QQ sign-in and share without the QQ app.
// login answers at once for the local identity (LocalQqAccount) through the given listener; a share to QQ or
// Qzone is checked as QQ checks it, written to the log and answered as done.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.connect.auth.LocalQqAccount;
import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class Tencent {

	private static final String TAG = "QQShare";

	private final QQToken token;

	private Tencent(String appId) {
		token = new QQToken(appId);
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	/** The stand-in starts no QQ activity, so there is never a result of its own to read here. */
	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		return false;
	}

	public int login(Activity activity, String scope, IUiListener listener) {
		try {
			Log.i("QQLogin", "login app " + token.getAppId() + " scope " + scope + " as " + LocalQqAccount.openId());
			LocalQqAccount.deliver(listener, LocalQqAccount.login(token.getAppId()));
		} catch (JSONException e) {
			LocalQqAccount.deliverError(listener, new UiError(-4, "json error", e.getMessage()));
		}
		return 0;
	}

	public void logout(Context context) {
		token.setAccessToken(null, "0");
		token.setOpenId(null);
	}

	public boolean isSessionValid() {
		return token.isSessionValid();
	}

	public void setAccessToken(String accessToken, String expiresIn) {
		token.setAccessToken(accessToken, expiresIn);
	}

	public void setOpenId(String openId) {
		token.setOpenId(openId);
	}

	public QQToken getQQToken() {
		return token;
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		String image = params.getString("imageLocalUrl");
		if (image != null && !new File(image).isFile()) {
			LocalQqAccount.deliverError(listener, new UiError(-6, "非法的图片地址!", image));
			return;
		}
		share("QQ", params, listener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		if (isEmpty(params.getString("title")) || isEmpty(params.getString("targetUrl"))) {
			LocalQqAccount.deliverError(listener, new UiError(-6, "分享的标题或链接为空!", null));
			return;
		}
		share("Qzone", params, listener);
	}

	private void share(String target, Bundle params, IUiListener listener) {
		StringBuilder text = new StringBuilder("share to ").append(target).append(" (app ").append(token.getAppId()).append("):");
		for (String key : params.keySet()) {
			text.append(' ').append(key).append('=').append(String.valueOf(params.get(key)));
		}
		Log.i(TAG, text.toString());
		JSONObject answer = new JSONObject();
		try {
			answer.put("ret", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LocalQqAccount.deliver(listener, answer);
	}

	private static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
