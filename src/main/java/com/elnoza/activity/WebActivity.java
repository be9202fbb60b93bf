package com.elnoza.activity;

import android.os.Bundle;

import com.elnoza.R;
import com.weldevel.view.MyWeb;

public class WebActivity extends BaseActivity {
	private MyWeb webView;
	private String url = "http://www.broker.example";

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);

		onInit();
		initData();
	}

	@Override
	public void onInit() {
		webView = (MyWeb) findViewById(R.id.myweb);
		url = getIntent().getStringExtra("url");
		webView.loadUrl(url);
		webView.setWebViewClient(new WebUrlOverrideClient(this));
	}
}
