package com.zalravel.android.simple.layout;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.tool.web.TztWebViewClientUrlDealListener;

import java.util.Map;

/**
 * Links of a web page: action links go to the view group's actions, a stock link opens the
 * stock's detail (1600), "back" goes back.
 */
class UrlDealListener implements TztWebViewClientUrlDealListener {
	final WebPageLayout owner;

	UrlDealListener(WebPageLayout owner) {
		this.owner = owner;
	}

	@Override
	public boolean OnActionCall(String funName, Map<String, String> map) {
		return false;
	}

	@Override
	public boolean OnActionPageType(int pageType, String value, Map<String, String> map) {
		return owner.appState.asViewGroup(((com.zalravel.android.simple.base.PageLayout) owner).hostView).handleAction(owner, pageType, value);
	}

	@Override
	public boolean OnActionStock(String stockCode, String stockName) {
		if (AppUtils.isEmpty(stockCode)) {
			return false;
		}
		AppUtils.setParam("PARAM_STOCKCODE", stockCode);
		FormBase.stockCode = stockCode;
		FormBase.stockName = stockName == null ? "" : stockName;
		owner.ChangePage(1600, true);
		return true;
	}

	@Override
	public boolean OnLoadingUrl(String url, Map<String, String> parameter) {
		return false;
	}

	@Override
	public boolean OnReturenBack() {
		owner.BackPage();
		return true;
	}

	@Override
	public boolean OnFinishCurrentView() {
		return false;
	}
}
