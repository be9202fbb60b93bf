// Part of the stand-in for the Tencent X5 WebView: the X5 JsResult/JsPromptResult over the system one.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.JsPromptResult;

class SystemJsResult implements JsPromptResult {

	private final android.webkit.JsResult result;

	SystemJsResult(android.webkit.JsResult result) {
		this.result = result;
	}

	@Override
	public void confirm() {
		result.confirm();
	}

	@Override
	public void cancel() {
		result.cancel();
	}

	@Override
	public void confirm(String value) {
		if (result instanceof android.webkit.JsPromptResult) {
			((android.webkit.JsPromptResult) result).confirm(value);
		} else {
			result.confirm();
		}
	}
}
