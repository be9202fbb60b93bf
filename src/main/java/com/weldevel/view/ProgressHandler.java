/*
 * Main-thread handler for DownloadDialog. what 1 carries a percentage string that updates the bar
 * and message text, what 2 triggers installApk, and other codes are ignored.
 */
package com.weldevel.view;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
	
	final DownloadDialog owner;
	
	ProgressHandler(DownloadDialog owner){
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			int rate = Integer.parseInt(msg.obj.toString());
			owner.progressBar.setProgress(rate);
			owner.messageView.setText("正在下载中..." + rate + "%");
			break;
		case 2:
			owner.installApk();
			break;
		}
	}
	
};
