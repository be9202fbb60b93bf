// Stand-in for the Thinkive framework's com.android.thinkive.framework.message.MessageManager: dispatches a
// message to the web module it came from (IWebModule.onMessageReceive), and builds the JSON answers.
package com.android.thinkive.framework.message;

import android.content.Context;

import com.android.thinkive.framework.module.IWebModule;
import com.android.thinkive.framework.module.ModuleManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageManager {

	private static MessageManager instance;

	public static synchronized MessageManager getInstance(Context context) {
		if (instance == null) {
			instance = new MessageManager();
		}
		return instance;
	}

	public String sendMessage(AppMessage message) {
		IWebModule module = ModuleManager.getInstance().getModule(message.getModuleName());
		if (module != null) {
			return module.onMessageReceive(message);
		}
		return buildMessageReturn(-1, "no handler for message " + message.getMsgId(), null);
	}

	public String buildMessageReturn(int errorNo, String errorInfo, JSONArray results) {
		JSONObject answer = new JSONObject();
		try {
			answer.put("error_no", errorNo);
			answer.put("error_info", errorInfo != null ? errorInfo : "");
			answer.put("results", results != null ? results : new JSONArray());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return answer.toString();
	}
}
