/*
 * Handles page actions from the function description web view. Only OnActionPageType does any
 * work: it opens a screen for the "url" parameter. Every callback returns false.
 */
package com.elnoza.activity;

import android.content.Intent;

import com.zalravel.android.simple.tool.web.TztWebViewClientUrlDealListener;

import java.util.Map;

class FunctionUrlListener implements TztWebViewClientUrlDealListener {
	
	private final FunctionDescriptionActivity activity;

	FunctionUrlListener(final FunctionDescriptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean OnReturenBack() {
		return false;
	}

	@Override
	public boolean OnFinishCurrentView() {
		return false;
	}

	@Override
	public boolean OnActionStock(String stockCode, String stockName) {
		return false;
	}

	@Override
	public boolean OnActionCall(String phoneNumber, Map<String, String> param) {
		return false;
	}

	@Override
	public boolean OnActionPageType(int pageType, String title,
			Map<String, String> param) {
		String url = param.get("url");
		if (url != null) {
			if (url.contains("www.")){
				// Starts from the static currentActivity rather than the activity field, so
				// currentActivity must be set when the callback fires.
				FunctionDescriptionActivity.currentActivity.startActivity(new Intent(FunctionDescriptionActivity.currentActivity, WeiBankIntroduceActivity.class)
				.putExtra("url", url));
			} else {
				FunctionDescriptionActivity.currentActivity.startActivity(new Intent(FunctionDescriptionActivity.currentActivity, WeiBankShowProtocolActivity.class)
				.putExtra("url", url));
			}
		}
		return false;
	}

	@Override
	public boolean OnLoadingUrl(String url, Map<String, String> param) {
		return false;
	}
}
