/*
 * Shows the page named by the "url" extra in a MyWeb view under a "WeBank" title bar, and passes
 * the activity's pause, resume and destroy on to the web view.
 */
package com.elnoza.activity;

import android.app.Activity;
import android.os.Bundle;

import com.elnoza.R;
import com.elnoza.manager.TitleBar;
import com.weldevel.view.MyWeb;

/**
 * 微众银行功能介绍
 *
 */
public class WeiBankIntroduceActivity extends BaseActivity  {
	private MyWeb webView;
	private static Activity activityInstance;
	private String url = "";
	private void initWebView(){
    	activityInstance = this;
    	new TitleBar(this,"WeBank微众银行", false);
		url = this.getIntent().getStringExtra("url");
    	webView = (MyWeb)this.findViewById(R.id.webview);
    	webView.init(this, true);
    	webView.loadUrl(url);
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weibank_introduce);
        // Must come after setContentView, because initWebView looks up R.id.webview in that
        // layout.
        initWebView();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.destroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
    	webView.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
    	webView.onResume();
	}
	

}
