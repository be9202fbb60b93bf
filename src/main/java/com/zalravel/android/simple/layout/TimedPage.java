package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;

/**
 * 版本检查 (2000 at start-up, 2005 as a popup): sends action 2 with the app version; the answer's
 * UpdateSign 1 offers the optional update (dialog 935), 2 the required one (934), with UpdateAddr
 * as download address. The refresh timer (RefreshTask type 4) repeats the check.
 */
public class TimedPage extends PageLayout {
	public String updateSign = "";

	public TimedPage(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageRect, pageType, false);
	}

	@Override
	public void createReq(boolean silent) {
		TztRequest req = new TztRequest(2, 1, this);
		req.silent = silent;
		req.sendRequest();
	}

	public void onTimer(boolean auto) {
		createReq(auto);
	}

	@Override
	public byte[] setData(TztRequest req) {
		if (req.action == 2) {
			req.sendWithDefaultCode();
			req.addParam("Version", appState.fromVer);
		}
		return null;
	}

	@Override
	public void getData(TztRequest req) {
		if (req.action != 2 || req.errorNo < 0) {
			return;
		}
		String address = req.responseData.getValue("UpdateAddr");
		if (!AppUtils.isEmpty(address)) {
			appState.updateAddress = address;
		}
		String sign = req.responseData.getValue("UpdateSign");
		updateSign = sign == null ? "" : sign;
		if (updateSign.equals("1")) {
			startDialog(935, getPromptText(), req.errorMessage, 0);
		} else if (updateSign.equals("2")) {
			startDialog(934, getPromptText(), req.errorMessage, 0);
		}
	}
}
