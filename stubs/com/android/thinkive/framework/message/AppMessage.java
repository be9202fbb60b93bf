// Stand-in for the Thinkive framework's com.android.thinkive.framework.message.AppMessage: one message between
// an H5 page and native code: its number (funcNo), its JSON content and the module it came from.
package com.android.thinkive.framework.message;

import org.json.JSONObject;

public class AppMessage {

	private final int msgId;
	private final JSONObject content;
	private String moduleName;

	public AppMessage(int msgId, JSONObject content) {
		this.msgId = msgId;
		this.content = content != null ? content : new JSONObject();
	}

	public int getMsgId() {
		return msgId;
	}

	public JSONObject getContent() {
		return content;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}
}
