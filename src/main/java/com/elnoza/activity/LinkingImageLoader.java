/*
 * Downloads the image at AppSession.imagePath on the calling thread. The result goes into
 * avatarBitmap before message 0 is sent, so the handler reads the new bitmap.
 */
package com.elnoza.activity;

import android.os.Message;

import com.elnoza.manager.AppHelper;
import com.zalravel.android.simple.app.AppSession;

class LinkingImageLoader implements Runnable {

	private final LinkingActivity activity;

	LinkingImageLoader(final LinkingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.avatarBitmap = AppHelper.downloadImage(AppSession.imagePath);

		activity.handler.sendMessage(Message.obtain(activity.handler, 0));

	}
}
