// Stand-in for the Thinkive framework's com.android.thinkive.framework.module.IWebModule: a native module behind
// one H5 web view, named by returnWebViewName().
package com.android.thinkive.framework.module;

import com.android.thinkive.framework.message.AppMessage;

public interface IWebModule {

	String onMessageReceive(AppMessage appMessage);

	String returnWebViewName();

	void sendMessageByWebModule(AppMessage message);
}
