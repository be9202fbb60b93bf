/*
 * Response callback tied to one ModifyInfoActivity: when the JSON reply arrives it stores the
 * openid and token from it, and only then loads user info.
 */
package com.elnoza.activity;

import org.json.JSONObject;

class InitInfoCallback extends ModifyInfoActivity.JsonResponseCallback {
	final ModifyInfoActivity activity;
	InitInfoCallback(ModifyInfoActivity activity){
		// JsonResponseCallback is an inner class of ModifyInfoActivity, so its constructor needs
		// this qualified super call on the activity.
		activity.super();
		this.activity = activity;
	}
	@Override
	protected void onJsonResponse(JSONObject json) {
		activity.initOpenidAndToken(json);
		activity.loadUserInfo();
	}
}
