// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.auth.Oauth2AccessToken: the Weibo session read from a
// sign-in answer.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {

	private String uid = "";
	private String token = "";
	private String phoneNum = "";
	private long expiresTime;

	public static Oauth2AccessToken parseAccessToken(Bundle values) {
		Oauth2AccessToken accessToken = new Oauth2AccessToken();
		if (values != null) {
			accessToken.uid = nonNull(values.getString("uid"));
			accessToken.token = nonNull(values.getString("access_token"));
			accessToken.phoneNum = nonNull(values.getString("phone_num"));
			String expiresIn = values.getString("expires_in");
			if (!TextUtils.isEmpty(expiresIn) && !"0".equals(expiresIn)) {
				accessToken.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
			}
		}
		return accessToken;
	}

	private static String nonNull(String s) {
		return s != null ? s : "";
	}

	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token) && expiresTime > System.currentTimeMillis();
	}

	public String getUid() {
		return uid;
	}

	public String getToken() {
		return token;
	}

	public String getPhoneNum() {
		return phoneNum;
	}
}
