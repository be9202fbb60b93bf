/*
 * Ticker that TimeoutPage.startFadeIn runs on its own thread, posting messages to the page's
 * uiHandler2.
 */
package com.zalravel.android.simple.config.globalmarket;

import android.os.Message;

class TickRunnable implements Runnable {
	
	final TimeoutPage page;
	
	TickRunnable(TimeoutPage page){
		this.page=page;
	}

	@Override
	public void run() { 
		// 每500毫秒通知一次界面，直到结束且超出显示时间
		while (!page.timedOut|| page.requestHomeConfig()) {
			 // Each message's what code is page.alpha as read on that pass.
			 page.uiHandler2.sendMessage(Message.obtain(page.uiHandler2, page.alpha));
			try {
				Thread.sleep(500);
			} catch (Exception ex) {
			}
		}
	}

}
