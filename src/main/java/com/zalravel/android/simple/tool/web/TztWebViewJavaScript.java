/*
 * Methods exposed to page JavaScript through @JavascriptInterface. They pass calls on to the
 * hosting TztWebView, to static activity-level actions, and to a Handler. WebView invokes these
 * methods on a background thread, so onJsOverrideUrlLoading posts its load to the handler, which
 * runs it on the thread that constructed this object.
 */
package com.zalravel.android.simple.tool.web;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.elnoza.activity.WeiBankIntroduceActivity;
import com.elnoza.activity.WeiBankOpenResultFActivity;
import com.zalravel.android.simple.layout.hkstocktong.QuotationView;

public class TztWebViewJavaScript {

	// JavaScript 进行回调通过
	TztWebView m_vCurWebView;

	private Context mContext;
	
	/**
	 * Created without a Looper argument, so it binds to the looper of the thread that builds this
	 * object.
	 */
	private Handler handler = new Handler();

	public TztWebViewJavaScript(TztWebView vCurWebView, Context context) {
		mContext = context;
		m_vCurWebView = vCurWebView;
	}

	@JavascriptInterface
	public void showToast(String toast) {
	}

	@JavascriptInterface
	public void finishActivity() {
		WeiBankOpenResultFActivity.finishActivity();
	}

	@JavascriptInterface
	public void showPage(String name) {

	}

	@JavascriptInterface
	public void onStartActivityClick() {
	}

	@JavascriptInterface
	public void reqOpenCounterPermissions() {
		WeiBankOpenResultFActivity.reqOpenCounterPermissions();
	}

	@JavascriptInterface
	public void checkUpdataClick() {
		QuotationView.closeLinks(0);
	}
	
	@JavascriptInterface
	public void getContent(String strContent){
		// Passes the page's string to the view's JavaScript callback when one is set; otherwise
		// the string is dropped.
		if(m_vCurWebView != null && m_vCurWebView.getTztWebViewJavaScriptCallBack() != null){
			m_vCurWebView.getTztWebViewJavaScriptCallBack().OnCallBack(strContent);
		}
	}
	
	
	@JavascriptInterface
	public void onJsOverrideUrlLoading(final String url) {
		// Posting moves loadUrl off the JavaScript bridge thread, because WebView methods must be
		// called on their own thread.
		handler.post(new Runnable() {
			@Override
			public void run() {
				m_vCurWebView.loadUrl(url);
			}
		});
	}

	@JavascriptInterface
	public void gotoWebankIntro(String url) {
		// Opens WeiBankIntroduceActivity and passes the page's url as the url extra.
		mContext.startActivity(new Intent(mContext,
				WeiBankIntroduceActivity.class).putExtra("url", url));
	}

}
