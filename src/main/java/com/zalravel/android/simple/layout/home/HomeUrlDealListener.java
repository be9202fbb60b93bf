package com.zalravel.android.simple.layout.home;

import java.util.Map;

/**
 * Links of the home (centre) page: like the frame's web pages, except that a plain link opens in
 * the stock page through handleUrlOpen.
 */
class HomeUrlDealListener extends WebUrlDealListener {

	HomeUrlDealListener(HomePage owner) {
		super(owner);
	}

	@Override
	public boolean OnLoadingUrl(String url, Map<String, String> parameter) {
		if (url != null && url.equals(owner.homeUrl)) {
			return false;
		}
		return owner.handleUrlOpen(url, "");
	}
}
