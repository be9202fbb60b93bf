package com.jalvirex.android.message.handler;

import android.content.Context;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.storage.MemoryStorage;

/**
 * 60006 保存开户页面间传递的数据：content的key、value存入内存
 */
public class Message60006 implements IMessageHandler {

	@Override
	public String handlerMessage(Context context, AppMessage appMessage) {
		String key = appMessage.getContent().optString("key");
		if (key.length() == 0) {
			return MessageManager.getInstance(context).buildMessageReturn(-1, "key不能为空", null);
		}
		new MemoryStorage().saveData(key, appMessage.getContent().optString("value"));
		return MessageManager.getInstance(context).buildMessageReturn(1, null, null);
	}
}
