package com.zalravel.android.simple.tool.web;

/** Receives the value a page's script handed back through window.MyWebView.getContent. */
public interface TztWebViewJavaScriptCallBack {

	void OnCallBack(Object value);
}
