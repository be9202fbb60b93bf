// Stand-in for the Tencent X5 web view SDK's com.tencent.smtt.export.external.interfaces.IX5WebChromeClient: only
// its CustomViewCallback (hiding a full-screen custom view) is used by the app.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {

	interface CustomViewCallback {
		void onCustomViewHidden();
	}
}
