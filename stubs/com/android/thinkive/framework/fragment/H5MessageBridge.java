// Part of the stand-in for the Thinkive framework's BaseWebFragment: the JavaScript interface through which the
// H5 page sends its messages to native code.
package com.android.thinkive.framework.fragment;

import android.webkit.JavascriptInterface;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.module.IWebModule;

import org.json.JSONException;
import org.json.JSONObject;

class H5MessageBridge {

	private final BaseWebFragment fragment;

	H5MessageBridge(BaseWebFragment fragment) {
		this.fragment = fragment;
	}

	@JavascriptInterface
	public String callMessage(String json) {
		MessageManager manager = MessageManager.getInstance(fragment.getActivity());
		JSONObject content;
		try {
			content = new JSONObject(json);
		} catch (JSONException e) {
			return manager.buildMessageReturn(-1, "bad message: " + e.getMessage(), null);
		}
		AppMessage message = new AppMessage(content.optInt("funcNo"), content);
		if (fragment instanceof IWebModule) {
			message.setModuleName(((IWebModule) fragment).returnWebViewName());
		}
		return manager.sendMessage(message);
	}
}
