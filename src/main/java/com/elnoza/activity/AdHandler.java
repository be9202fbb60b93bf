/*
 * Handler for the ad screen that only calls the base Handler, so messages sent here change
 * nothing.
 */
package com.elnoza.activity;

import android.os.Handler;
import android.os.Message;

class AdHandler extends Handler {

	private final AdActivity activity;

	AdHandler(final AdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

	}
}
