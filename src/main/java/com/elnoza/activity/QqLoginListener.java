/*
 * Receives the QQ login response. It stores the nickname and, when present, the figureurl_qq_2
 * avatar address in AppSession, sets the login type to "2", and calls login("2"). Cancel and error
 * do nothing.
 */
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
		// A missing "nickname" throws before otherLoginType is set, so no login happens.
		try {
			AppSession.userName = obj.getString("nickname");
			// Without this key, imagePath keeps whatever value it held before.
			if (obj.has("figureurl_qq_2")) {
				AppSession.imagePath = obj.getString("figureurl_qq_2");
			}
			AppSession.otherLoginType = "2";
			activity.login("2");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onError(UiError arg0) {

	}
}
