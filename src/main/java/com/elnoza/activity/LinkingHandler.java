/*
 * Shows the downloaded avatar by wrapping avatarBitmap in a BitmapDrawable and setting it on the
 * avatar view.
 */
package com.elnoza.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

class LinkingHandler extends Handler {

	private final LinkingActivity activity;

	LinkingHandler(final LinkingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 调用父类方法
		super.handleMessage(msg);
		// The message contents are ignored; any message shows whatever avatarBitmap holds at that
		// moment.
		BitmapDrawable bimg = new BitmapDrawable(activity.avatarBitmap);
		System.out.println("bitmap==" + String.valueOf(activity.avatarBitmap));
		activity.avatar.setImageDrawable(bimg);
	}
}
