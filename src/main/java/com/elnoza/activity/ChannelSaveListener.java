package com.elnoza.activity;

import android.content.Intent;
import android.view.View;

/**
 * 保存按钮对应的监听器
 */
class ChannelSaveListener implements View.OnClickListener {

	private final ChannelActivity activity;

	ChannelSaveListener(final ChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 设置广播
		Intent intent = new Intent();
		// Announces the change on the "com.elnoza.channelid" action, saves the channels, then
		// closes the screen.
		intent.setAction("com.elnoza.channelid");
		activity.sendBroadcast(intent); // 发出广播
		activity.saveChannels();
		activity.finish();
	}
}
