/*
 * Shows the account-opening page from AppSession.openAccountUrl in a MyWeb view. The back key
 * first steps back through web history and only closes the screen when none is left. onBackClick
 * is marked as callable from page script and closes the screen.
 */
package com.elnoza.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;

import com.elnoza.R;
import com.weldevel.view.MyWeb;
import com.zalravel.android.simple.app.AppSession;

public class OpenAccountActivity extends BaseActivity {
	private MyWeb webView;

	private void initWebView() {
		webView = (MyWeb) findViewById(R.id.home_webview);
		webView.init(this, true);
		webView.loadUrl(AppSession.openAccountUrl);
	}

	@JavascriptInterface
	public void onBackClick() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capital_management);
		initWebView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
