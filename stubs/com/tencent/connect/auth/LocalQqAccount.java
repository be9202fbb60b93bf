// Part of the stand-in for the Tencent QQ open SDK: plays the QQ service for one local identity taken from the
// system properties qq.openid, qq.nickname, qq.gender and qq.figureurl (an avatar URL; none when empty). It
// issues the access token (an MD5 of app id and openid, as long-lived as QQ's: 90 days), checks it, builds the
// JSON answers QQ gives, and delivers answers to IUiListeners on the main thread.
package com.tencent.connect.auth;

import android.os.Handler;
import android.os.Looper;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;

public class LocalQqAccount {

	static final String EXPIRES_IN = "7776000";

	public static String openId() {
		return System.getProperty("qq.openid", "5A1C0E4B9D7F43B2A6E8C1D0F2B3A4C5");
	}

	static String issueToken(String appId, String openId) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] digest = md5.digest((appId + ":" + openId).getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02X", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The answer QQ gives the app after the user agrees to sign in. */
	public static JSONObject login(String appId) throws JSONException {
		String openId = openId();
		String token = issueToken(appId, openId);
		JSONObject answer = new JSONObject();
		answer.put("ret", 0);
		answer.put("msg", "");
		answer.put("openid", openId);
		answer.put("access_token", token);
		answer.put("pay_token", issueToken(token, openId));
		answer.put("expires_in", EXPIRES_IN);
		return answer;
	}

	/** The answer of get_user_info for the session in the token. */
	public static JSONObject userInfo(QQToken token) throws JSONException {
		JSONObject answer = new JSONObject();
		if (!token.isSessionValid() || !token.getOpenId().equals(openId())
				|| !token.getAccessToken().equals(issueToken(token.getAppId(), token.getOpenId()))) {
			answer.put("ret", 100030);
			answer.put("msg", "access token is invalid or expired");
			return answer;
		}
		answer.put("ret", 0);
		answer.put("msg", "");
		answer.put("nickname", System.getProperty("qq.nickname", "本地QQ用户"));
		answer.put("gender", System.getProperty("qq.gender", "男"));
		String avatar = System.getProperty("qq.figureurl", "");
		if (avatar.length() > 0) {
			answer.put("figureurl", avatar);
			answer.put("figureurl_1", avatar);
			answer.put("figureurl_2", avatar);
			answer.put("figureurl_qq_1", avatar);
			answer.put("figureurl_qq_2", avatar);
		}
		return answer;
	}

	public static void deliver(IUiListener listener, Object answer) {
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new ListenerCall(listener, answer, null));
		}
	}

	public static void deliverError(IUiListener listener, UiError error) {
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new ListenerCall(listener, null, error));
		}
	}
}
