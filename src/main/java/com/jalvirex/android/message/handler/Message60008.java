package com.jalvirex.android.message.handler;

import android.content.Context;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.storage.MemoryStorage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 60008 读取60006保存的数据：返回results[0]中key对应的value（没有时为空串）
 */
public class Message60008 implements IMessageHandler {

	@Override
	public String handlerMessage(Context context, AppMessage appMessage) {
		String key = appMessage.getContent().optString("key");
		String value = new MemoryStorage().loadData(key);
		JSONArray results = new JSONArray();
		try {
			results.put(new JSONObject().put(key, value == null ? "" : value));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return MessageManager.getInstance(context).buildMessageReturn(1, null, results);
	}
}
