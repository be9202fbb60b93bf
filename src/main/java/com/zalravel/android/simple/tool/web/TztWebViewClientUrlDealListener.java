package com.zalravel.android.simple.tool.web;

import java.util.Map;

/** The page hosting a TztWebView handles its action links; true means handled. */
public interface TztWebViewClientUrlDealListener {

	boolean OnActionCall(String name, Map<String, String> params);

	boolean OnActionPageType(int pageType, String value, Map<String, String> params);

	boolean OnActionStock(String stockCode, String stockName);

	boolean OnLoadingUrl(String url, Map<String, String> params);

	boolean OnReturenBack();

	boolean OnFinishCurrentView();
}
