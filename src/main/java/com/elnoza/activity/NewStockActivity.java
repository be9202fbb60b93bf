/*
 * Creates a TztWebView in code, adds it to the webView_root layout and loads the url. initViews
 * must run before initData, because it creates webView and reads the extras.
 */
package com.elnoza.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.elnoza.R;
import com.elnoza.manager.TitleBar;
import com.zalravel.android.simple.tool.web.TztWebView;

/**
 * 按传入的 url 和 title 显示网页
 */
public class NewStockActivity extends BaseActivity {
	private TztWebView webView;
	private LinearLayout rootLayout;
	private String url = "";
	private String title = "";

	private void initViews() {
		// getStringExtra returns null when the extra is absent, replacing the "" defaults.
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		new TitleBar(this,title, true);
		webView = new TztWebView(this);
		rootLayout = (LinearLayout) findViewById(R.id.webView_root);
		rootLayout.addView(webView);

	}

	@Override
	public void initData() {
		super.initData();
		webView.loadUrl(url);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newstock);
		initViews();
		initData();
	}


}
