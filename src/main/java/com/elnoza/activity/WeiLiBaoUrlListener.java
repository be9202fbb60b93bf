/*
 * Turns page actions from the WeiLiBao web list into product screens. Only page type 58016 does
 * any work: it reads stockcode and stocktime and opens WeiLiBaoActivity with them as "code" and
 * "days". Every callback returns false.
 */
package com.elnoza.activity;

import android.content.Intent;
import android.os.Bundle;

import com.elnoza.manager.TimeUtils;
import com.zalravel.android.simple.tool.web.TztWebViewClientUrlDealListener;

import java.util.Map;

class WeiLiBaoUrlListener implements TztWebViewClientUrlDealListener {

	private final WeiLiBaoWebActivity activity;

	WeiLiBaoUrlListener(final WeiLiBaoWebActivity activity) {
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
		// Skipped whenever TimeUtils.isRapidClick() reports true, so a repeated tap does not open
		// a second screen.
		if (pageType == 58016
				&& !TimeUtils.isRapidClick()) {
			activity.selectedParam = param.get("stockcode");
			// 时间参数
			activity.selectedTitle = param.get("stocktime");
			Bundle bundle = new Bundle();
			bundle.putString("code", activity.selectedParam);
			// stocktime must be an integer string; for example, "30" gives days 30, while a
			// missing or non-numeric value makes Integer.valueOf throw.
			bundle.putInt("days",
					Integer.valueOf(activity.selectedTitle).intValue());
			activity.startActivity(new Intent(activity, WeiLiBaoActivity.class)
					.putExtras(bundle));
		}
		return false;
	}

	@Override
	public boolean OnLoadingUrl(String url, Map<String, String> param) {
		return false;
	}
}
