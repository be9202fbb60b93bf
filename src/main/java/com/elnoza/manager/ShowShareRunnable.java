package com.elnoza.manager;

import android.app.Activity;

import com.elnoza.channel.ChannelData;
import com.weldevel.view.ShareDialog;

// 在主线程打开分享对话框
class ShowShareRunnable implements Runnable {
	private final Activity activity;
	private final ChannelData data;

	ShowShareRunnable(Activity activity, ChannelData data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void run() {
		new ShareDialog(activity, data).show();
	}
}
