package com.elnoza.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import com.elnoza.R;
import com.zalravel.android.simple.tool.web.TztWebView;

public class TOUZiWebMediaActivity extends BaseActivity {
	TztWebView webView;
	private LinearLayout webContainer;
	private String url = "";
	private void initViews(){
		webContainer = (LinearLayout)findViewById(R.id.webview);
		webView = new TztWebView(TOUZiWebMediaActivity.this);
		TableLayout.LayoutParams param=new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.FILL_PARENT);
		webView.setLayoutParams(param);
		url = "http://127.0.0.1:8888/wzq/fx_zqkh_welcome.html";
		webView.loadUrl(url);
		webView.setTztWebViewClientUrlDealListener(new TouziUrlDealListener(this));
		webView.setTztWebViewProgressListener(new TouziProgressListener(this));
		webContainer.addView(webView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weibank_open);
		initViews();
	}
}
