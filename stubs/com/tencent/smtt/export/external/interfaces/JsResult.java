// Stand-in for the Tencent X5 web view SDK's com.tencent.smtt.export.external.interfaces.JsResult: the answer to
// a JavaScript alert or confirm.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {

	void confirm();

	void cancel();
}
