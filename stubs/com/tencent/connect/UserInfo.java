// Stand-in for the Tencent QQ open SDK's com.tencent.connect.UserInfo: get_user_info for the signed-in QQ
// identity, answered by the local QQ account (LocalQqAccount).
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.LocalQqAccount;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;

public class UserInfo {

	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	public void getUserInfo(IUiListener listener) {
		try {
			LocalQqAccount.deliver(listener, LocalQqAccount.userInfo(token));
		} catch (JSONException e) {
			LocalQqAccount.deliverError(listener, new UiError(-4, "json error", e.getMessage()));
		}
	}
}
