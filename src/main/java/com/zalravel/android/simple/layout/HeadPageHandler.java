/*
 * Runs HeadPage's messages on the Looper of the thread that built the page. Code 0 opens
 * AdActivity with the stored ad URLs and a fade transition; any other code is a fade tick. On a
 * tick, once isSpecialPlatform says the splash is over, it stops the page and the timers of both
 * sub-pages and switches to page 1010 or the main page. Otherwise it refreshes the pad group after
 * the welcome answer and repaints.
 */
package com.zalravel.android.simple.layout;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elnoza.activity.AdActivity;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;

class HeadPageHandler extends Handler {
	final HeadPage page;
	HeadPageHandler(HeadPage page) {
		super();
		this.page = page;
	}
	
	@Override
	public void handleMessage(Message m) {
		if (m.what == 0) {
			Bundle bundle = new Bundle();
			bundle.putString("adPicUrl", page.adPicUrl);
			bundle.putString("adLinkUrl", page.adLinkUrl);
			Intent intent = new Intent(AppSession.activity, AdActivity.class)
					.putExtras(bundle);
			AppSession.activity.startActivity(intent);
			AppSession.activity.overridePendingTransition(
					android.R.anim.fade_in, android.R.anim.fade_out);
		} else if (page.isSpecialPlatform()) {
			page.pageState2 = 2;
			page.appState.headPageDone = true;
			page.stopped = true;
			page.refreshPage.CancelRefreshTimer();
			page.adPage.CancelRefreshTimer();
			page.timedOut = true;
			// A mismatched version tag clears presaveVersion before the outdated check, which then
			// picks page 1010 or the main page.
			if (!"[20150325]001".equals(page.appState.versionText)) {
				page.appState.presaveVersion = "";
			}
			if (AppSession.isVersionOutdated(page.appState.presaveVersion)) {
				page.ChangePage(1010, false);
			} else { 
				page.ChangePage(AppUtils.mainPageId, false);
			}
		} else {
			// welcomeDone is cleared first, so the pad group is refreshed only once for each
			// welcome answer.
			if (page.welcomeDone) {
				page.welcomeDone = false;
				page.refreshPadGroup();
			}
			page.repaint();
		}
	}
}
