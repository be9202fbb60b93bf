// Stand-in for the Tencent QQ open SDK's com.tencent.connect.auth.QQToken: the app id, openid and access token of
// a QQ session.
package com.tencent.connect.auth;

import android.os.SystemClock;

public class QQToken {

	private final String appId;
	private String openId;
	private String accessToken;
	private long expiresAt;

	public QQToken(String appId) {
		this.appId = appId;
	}

	public String getAppId() {
		return appId;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken, String expiresInSeconds) {
		this.accessToken = accessToken;
		long seconds = 0;
		try {
			seconds = Long.parseLong(expiresInSeconds);
		} catch (NumberFormatException e) {
			seconds = 0;
		}
		this.expiresAt = accessToken == null ? 0 : SystemClock.elapsedRealtime() + seconds * 1000;
	}

	public boolean isSessionValid() {
		return accessToken != null && accessToken.length() > 0 && openId != null && openId.length() > 0
				&& SystemClock.elapsedRealtime() < expiresAt;
	}
}
