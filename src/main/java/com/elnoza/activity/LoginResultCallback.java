/*
 * Saves the login JSON's openid and token, then calls fetchQqUserInfo; activity.super() binds the
 * inner base listener to that activity.
 */
package com.elnoza.activity;

import org.json.JSONObject;

class LoginResultCallback extends LoginActivity.BaseUiListener {

	private final LoginActivity activity;

	LoginResultCallback(final LoginActivity activity) {
		activity.super();
		this.activity = activity;
	}

	@Override
	protected void onLoginResult(JSONObject values) {
		LoginActivity.initOpenidAndToken(values);
		activity.fetchQqUserInfo();
	}
}
