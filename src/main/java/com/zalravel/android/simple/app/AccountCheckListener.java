package com.zalravel.android.simple.app;

import android.widget.Toast;

import com.zalravel.android.simple.config.globalmarket.MainTabPage;
import com.zalravel.android.simple.localserver.LocalWebServer;
import com.zalravel.android.simple.tool.Logger;

/**
 * Answer of the login-key check (action 41081) sent when MainActivity resumes: a refused key ends
 * the trade login, so the next trade page (or a local one's next ask) asks for it again.
 */
class AccountCheckListener implements TztNetWork.ResponseListener {
	private MainActivity activity;

	AccountCheckListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object request, TztNetWork.UpdateResult head, TztNetWork.UpdateResult data) {
		TztNetWork.UpdateResult result = data != null ? data : head;
		if (result == null) {
			return;
		}
		int errorNo = result.getInt("ErrorNo", 0);
		if (errorNo < 0) {
			Logger.log("AccountCheck", "ErrorNo=" + errorNo + " " + result.getString("ErrorMessage", ""));
			AppSession.accountLoggedIn = false;
			activity.record.pendingTag = "";
			activity.record.resetSession(); // the credit login with it, as 退出 ends it
			String message = result.getString("ErrorMessage", "");
			if (!AppUtils.isEmpty(message)) {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show(); // AppSession.showToast shows only after a web page's network error
			}
			Object shown = MainActivity.pInitRectThread.viewGroup.getCurrentFormBase(null);
			if (shown instanceof MainTabPage) // its title's 退出 goes with the login
				((MainTabPage) shown).updateTabBar(((MainTabPage) shown).sessionCounter, false);
			LocalWebServer.reloginDue = true; // a local trade page shown goes on to the login at its next ask
		}
	}

	@Override
	public void onError(Object request, TztNetWork.UpdateResult head, String errorMessage) {
		Logger.log("AccountCheck", "error " + errorMessage);
	}
}
