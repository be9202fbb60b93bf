// Part of the stand-in for the Tencent QQ open SDK: hands one answer (or error) to an IUiListener.
package com.tencent.connect.auth;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ListenerCall implements Runnable {

	private final IUiListener listener;
	private final Object answer;
	private final UiError error;

	ListenerCall(IUiListener listener, Object answer, UiError error) {
		this.listener = listener;
		this.answer = answer;
		this.error = error;
	}

	@Override
	public void run() {
		if (error != null) {
			listener.onError(error);
		} else {
			listener.onComplete(answer);
		}
	}
}
