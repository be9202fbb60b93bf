package com.zalravel.android.simple.app;

/**
 * Hooks of a host program that embeds the framework (ClientConfig.getHandler/getMessageHandler):
 * events such as 1123 (exit) and messages such as 2009 (unread count). A stand-alone build has
 * none.
 */
public interface HostHandler {
	void onEvent(Object source, int eventId, String data);

	void sendMessage(Object source, int messageId, String data);
}
