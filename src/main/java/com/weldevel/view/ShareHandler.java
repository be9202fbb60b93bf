/*
 * Runs on the dialog's thread when a QQ or Qzone share completes: shows a success toast for any
 * message, then starts CleanupThread.
 */
package com.weldevel.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ShareHandler extends Handler{
	
	final ShareDialog dialog;
	ShareHandler(ShareDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void handleMessage(Message msg) {
		Toast.makeText(this.dialog.activity, "分享成功", Toast.LENGTH_LONG).show();
		new CleanupThread(this).start();
	}
}
