// Stand-in for the Thinkive framework's com.android.thinkive.framework.message.IMessageHandler: handles one
// message number and returns the JSON answer for the H5 page (see MessageManager.buildMessageReturn).
package com.android.thinkive.framework.message;

import android.content.Context;

public interface IMessageHandler {

	String handlerMessage(Context context, AppMessage appMessage);
}
