/*
 * Shows the activity's errorMsg on the handler's thread. A message containing 密码错误 gets a
 * PromptDialog and any other message goes to AppHelper.showMessage. The progress bar, when
 * present, is then hidden.
 */
package com.elnoza.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elnoza.manager.AppHelper;
import com.weldevel.view.PromptDialog;

class ErrorMessageHandler extends Handler {

	private final BaseActivity activity;

	ErrorMessageHandler(final BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// A null or empty errorMsg skips the dialog and is passed to showMessage as it is.
		if (null != activity.errorMsg && !activity.errorMsg.equals("")
				&& activity.errorMsg.contains("密码错误")) {
			new PromptDialog(activity, activity.errorMsg,
					  1).show();
		} else {
			AppHelper.showMessage(activity, activity.errorMsg);
		}
		if (null != activity.m_ProgressBar) {
			activity.m_ProgressBar.setVisibility(View.INVISIBLE);
		}
	}
}
