package com.weldevel.view;

import android.annotation.SuppressLint;
import android.content.Context;

import com.tencent.smtt.sdk.WebView;

/**
 * 网页用window.open打开的弹出窗口
 */
@SuppressLint("SetJavaScriptEnabled")
class PopupWebView extends WebView {
	final ChromeClient chromeClient;

	PopupWebView(ChromeClient chromeClient, Context context) {
		super(context);
		this.chromeClient = chromeClient;
		getSettings().setJavaScriptEnabled(true);
	}
}
