// Part of the stand-in for the Tencent X5 WebView: the system WebChromeClient that hands the engine's calls on
// to the app's X5 WebChromeClient.
package com.tencent.smtt.sdk;

import android.os.Message;
import android.view.View;

class SystemWebChromeClient extends android.webkit.WebChromeClient {

	private final WebView owner;
	private final WebChromeClient client;

	SystemWebChromeClient(WebView owner, WebChromeClient client) {
		this.owner = owner;
		this.client = client;
	}

	@Override
	public boolean onCreateWindow(android.webkit.WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
		return client.onCreateWindow(owner, isDialog, isUserGesture, resultMsg);
	}

	@Override
	public void onHideCustomView() {
		client.onHideCustomView();
	}

	@Override
	public boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
		return client.onJsAlert(owner, url, message, new SystemJsResult(result));
	}

	@Override
	public boolean onJsConfirm(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
		return client.onJsConfirm(owner, url, message, new SystemJsResult(result));
	}

	@Override
	public boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue,
			android.webkit.JsPromptResult result) {
		return client.onJsPrompt(owner, url, message, defaultValue, new SystemJsResult(result));
	}

	@Override
	public void onProgressChanged(android.webkit.WebView view, int newProgress) {
		client.onProgressChanged(owner, newProgress);
	}

	@Override
	public void onReceivedTitle(android.webkit.WebView view, String title) {
		client.onReceivedTitle(owner, title);
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		client.onShowCustomView(view, new SystemCustomViewCallback(callback));
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
		client.onShowCustomView(view, requestedOrientation, new SystemCustomViewCallback(callback));
	}
}
