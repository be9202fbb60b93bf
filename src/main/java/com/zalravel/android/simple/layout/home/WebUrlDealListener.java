package com.zalravel.android.simple.layout.home;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.tool.web.TztWebViewClientUrlDealListener;

import java.util.Map;

/**
 * Links of the web page shown in the home frame: action links go to the frame's handleAction, a
 * stock link opens the stock's detail (1600), "back" is the back key.
 */
class WebUrlDealListener implements TztWebViewClientUrlDealListener {
	final HomePage owner;

	WebUrlDealListener(HomePage owner) {
		this.owner = owner;
	}

	@Override
	public boolean OnActionCall(String funName, Map<String, String> map) {
		return false;
	}

	@Override
	public boolean OnActionPageType(int pageType, String value, Map<String, String> map) {
		return owner.handleAction(owner.currentPage, pageType, value, map);
	}

	@Override
	public boolean OnActionStock(String stockCode, String stockName) {
		if (AppUtils.isEmpty(stockCode)) {
			return false;
		}
		AppUtils.setParam("PARAM_STOCKCODE", stockCode);
		AppUtils.setParam("PARAM_STOCKNAME", stockName == null ? "" : stockName);
		owner.ChangePage(1600, true);
		return true;
	}

	@Override
	public boolean OnLoadingUrl(String url, Map<String, String> parameter) {
		owner.updateMenuIcon();
		return false;
	}

	@Override
	public boolean OnReturenBack() {
		owner.onKeyUp(4);
		return true;
	}

	@Override
	public boolean OnFinishCurrentView() {
		return false;
	}
}
