// Stand-in for the Tencent X5 web view SDK's com.tencent.smtt.export.external.interfaces.JsPromptResult: the
// answer to a JavaScript prompt.
package com.tencent.smtt.export.external.interfaces;

public interface JsPromptResult extends JsResult {

	void confirm(String result);
}
