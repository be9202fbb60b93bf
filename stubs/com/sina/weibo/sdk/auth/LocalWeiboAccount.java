// Part of the stand-in for the Sina Weibo SDK: plays the Weibo service for one local identity taken from the
// system properties weibo.uid, weibo.name, weibo.avatar (avatar URL) and weibo.phone. It issues access tokens
// at sign-in and answers the open API calls the app makes (users/show.json) for tokens it issued, in Weibo's
// JSON, with Weibo's error JSON otherwise.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.WeiboParameters;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Set;

public class LocalWeiboAccount {

	static final String EXPIRES_IN = "157679999";

	private static final Set<String> ISSUED = new HashSet<String>();

	static String uid() {
		return System.getProperty("weibo.uid", "5702016430");
	}

	/** The answer Weibo gives the app after the user agrees to sign in. */
	public static Bundle authorize(AuthInfo authInfo) {
		String uid = uid();
		String token = "2.00" + md5(authInfo.getAppKey() + ":" + uid);
		synchronized (ISSUED) {
			ISSUED.add(token);
		}
		Bundle values = new Bundle();
		values.putString("uid", uid);
		values.putString("access_token", token);
		values.putString("refresh_token", "2.00" + md5(token));
		values.putString("expires_in", EXPIRES_IN);
		values.putString("remind_in", EXPIRES_IN);
		values.putString("phone_num", System.getProperty("weibo.phone", ""));
		return values;
	}

	/** Answers one open API call, as the JSON text Weibo returns. */
	public static String request(String url, WeiboParameters params, String httpMethod) {
		String path = url.replaceFirst("^https?://[^/]+", "").replaceFirst("\\?.*$", "");
		Object token = params.get("access_token");
		boolean issued;
		synchronized (ISSUED) {
			issued = token != null && ISSUED.contains(token.toString());
		}
		if (!issued) {
			throw new WeiboException(error(21332, "invalid_access_token", path));
		}
		if (!path.endsWith("/users/show.json") || !"GET".equalsIgnoreCase(httpMethod)) {
			throw new WeiboException(error(10014, "Insufficient app permissions!", path));
		}
		Object uid = params.get("uid");
		Object screenName = params.get("screen_name");
		String name = System.getProperty("weibo.name", "本地微博用户");
		if (!(uid != null ? uid.toString().equals(uid()) : screenName != null && screenName.toString().equals(name))) {
			throw new WeiboException(error(20003, "User does not exists!", path));
		}
		String avatar = System.getProperty("weibo.avatar", "");
		JSONObject user = new JSONObject();
		try {
			user.put("id", Long.parseLong(uid()));
			user.put("idstr", uid());
			user.put("screen_name", name);
			user.put("name", name);
			user.put("profile_image_url", avatar);
			user.put("avatar_large", avatar);
			user.put("avatar_hd", avatar);
		} catch (JSONException e) {
			throw new WeiboException(e.getMessage());
		}
		return user.toString();
	}

	private static String error(int code, String message, String path) {
		JSONObject error = new JSONObject();
		try {
			error.put("error", message);
			error.put("error_code", code);
			error.put("request", path);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return error.toString();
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
