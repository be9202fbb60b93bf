// Stand-in for the Tencent QQ open SDK's com.tencent.tauth.IUiListener: the answer of a QQ sign-in, user-info
// or share call (a JSONObject on completion).
package com.tencent.tauth;

public interface IUiListener {

	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
