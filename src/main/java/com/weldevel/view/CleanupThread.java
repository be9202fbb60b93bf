/*
 * Empties the share dialog's picture directory on a background thread, started by ShareHandler
 * after a QQ or Qzone share completes.
 */
package com.weldevel.view;

import java.io.File;

class CleanupThread extends Thread{
	
	final ShareHandler handler;
	CleanupThread(ShareHandler handler){
		this.handler = handler;
	}
	
	@Override
	public void run() {
		File dir = new File(handler.dialog.shareDir);
		handler.dialog.clearDirectory(dir);//后台清除图片
	}
	
}
