package com.elnoza.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.zalravel.android.simple.app.AppSession;

import org.json.JSONException;
import org.json.JSONObject;

class QqLoginListener implements IUiListener {

	private final LoginActivity activity;

	QqLoginListener(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Object arg0) {
		JSONObject obj = (JSONObject) arg0;
		// A missing "nickname", or a "figureurl" without "figureurl_qq_2", throws before loginFlag
		// is set, so no login happens.
		try {
			AppSession.nickname = obj.getString("nickname");
			if (obj.has("figureurl")) {
				AppSession.avatarUrl = obj.getString("figureurl_qq_2");
			}
			AppSession.loginFlag = "1";
			activity.login("2");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Cancel and error leave the session unchanged.
	 */
	@Override
	public void onCancel() {

	}

	@Override
	public void onError(UiError arg0) {

	}
}
