/*
 * Handles login status messages: code 0 hides the loading indicator, and code 1 also shows msg.obj
 * as a long toast.
 */
package com.elnoza.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class LoginHandler extends Handler {

	private final LoginActivity activity;

	LoginHandler(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 调用父类方法
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.hideLoading();
			break;
		case 1:
			// Case 1 needs a non-null msg.obj, or toString throws.
			Toast.makeText(activity.getApplication(), msg.obj.toString(),Toast.LENGTH_LONG).show();
			activity.hideLoading();
			break;
		}

	}
}
