/*
 * Handles page-loading events for a TztWebView. URLs that its URL handler treats as actions do not
 * start or stop the progress indicator. Other pages start and stop the view's progress listener
 * and may scroll the view back to the top. shouldOverrideUrlLoading lets ordinary external http
 * addresses load in the WebView and sends all other URLs to the view's URL handler.
 */
package com.zalravel.android.simple.tool.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalravel.android.simple.localserver.LocalWebServer;

public class TztWebViewClientListener extends WebViewClient {
	/** 当前有效的WEBVIEW */
	private TztWebView m_vCurWebView;

	/**
	 * 构造函数
	 */
	public TztWebViewClientListener(TztWebView vCurWebView) {
		m_vCurWebView = vCurWebView;
	}

	/**
	 * 载入资源
	 */
	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
	}

	/**
	 * 页面打开完毕
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		// The three special http prefixes skip all finish handling, including the super call.
		if (url.startsWith("http://tel:") || url.startsWith("http://action:")  || url.startsWith("http://stock:") ) {
		} else {

			// The view scrolls to the top only when it asks for it, and this happens before the
			// progress indicator stops.
			if (m_vCurWebView != null && m_vCurWebView.isNeedScrollToTop()) {
				m_vCurWebView.scrollTo(0, 0);
			}	
			
			if( m_vCurWebView != null && m_vCurWebView.getTztWebViewProgressListener() != null )
			{
				m_vCurWebView.getTztWebViewProgressListener().StopPageProgress();
			}
		
			super.onPageFinished(view, url);
		}
	}

	/**
	 * 页面开始打开
	 */
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// 查看是否为拨号、页面跳转或行情功能
		if ( m_vCurWebView.getTztWebViewDealUrlData().IsActionCall(url, null )||   m_vCurWebView.getTztWebViewDealUrlData().IsActionPageType( url, null )|| 
				m_vCurWebView.getTztWebViewDealUrlData().IsActionStock( url, null )) {			
		} else {
			// Reached only when none of the three checks above claimed the URL. Those checks also
			// carry out the action for a matching URL, so they are not pure tests; for example,
			// IsActionCall may show a dial dialog.
			if( m_vCurWebView != null && m_vCurWebView.getTztWebViewProgressListener() != null )
			{
				m_vCurWebView.getTztWebViewProgressListener().StartPageProgress();
			}
			// On SDK 9 and 10 only, the current URL is printed to standard output.
			if (android.os.Build.VERSION.SDK_INT > 8  && android.os.Build.VERSION.SDK_INT < 11 ) {
				System.out.println("" + m_vCurWebView.getCurWebView().getUrl() );
			}
			super.onPageStarted(view, url, favicon);
		}
	}

	/**
	 * 页面打开错误
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public void onReceivedHttpAuthRequest(WebView view,
			HttpAuthHandler handler, String host, String realm) {
		super.onReceivedHttpAuthRequest(view, handler, host, realm);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {

		super.onReceivedSslError(view, handler, error);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		
		// With no view or no URL, returning true stops the WebView from loading anything.
		if (m_vCurWebView == null || url == null) {
			return true;
		}

		// 普通的外部http地址交由系统处理，其余交给本地解析
		if (url.startsWith("http://") && (!url.startsWith("http://action")
				&& !url.startsWith("http://tel:") && !url
					.startsWith("http://stock:")) && !url
					.startsWith(LocalWebServer.getBaseUrl())) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		// Everything else is sent to onWebClientUrlLis: https, file and custom schemes, local
		// server URLs, and the special http prefixes. Returning true stops the WebView's own load.
		m_vCurWebView.getTztWebViewDealUrlData()
				.onWebClientUrlLis(url);
		return true;
	}
}
