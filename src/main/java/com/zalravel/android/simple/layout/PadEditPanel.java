package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.localserver.LocalWebServer;

/**
 * 10068: a panel at the bottom of the screen showing the page of PARAM_HTTPSERVER_PARAM (a
 * relative address is served by the local web server).
 */
public class PadEditPanel extends LinearLayout {
	PopupWindow popupWindow;
	WebView webView;

	public PadEditPanel(Activity activity, View parent, int height) {
		super(activity);
		setOrientation(LinearLayout.VERTICAL);
		webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
		String url = AppUtils.getParam("PARAM_HTTPSERVER_PARAM", true);
		if (!AppUtils.isEmpty(url)) {
			if (!url.startsWith("http")) {
				url = LocalWebServer.getBaseUrl() + (url.startsWith("/") ? "" : "/") + url;
			}
			webView.loadUrl(url);
		}
	}

	public void setPopupWindow(PopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}
}
