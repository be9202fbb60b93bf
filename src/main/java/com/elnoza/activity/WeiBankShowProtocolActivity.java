/*
 * Shows a service agreement page: after a title bar is set up, a TztWebView filling the layout's
 * LinearLayout loads the path given in the "url" extra from the local server.
 */
package com.elnoza.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import com.elnoza.R;
import com.elnoza.manager.TitleBar;
import com.zalravel.android.simple.tool.web.TztWebView;

/**
 * 微快取客户服务协议展示
 *
 */
public class WeiBankShowProtocolActivity extends BaseActivity {

	private LinearLayout contentLayout;
	
	private void initView(){
		new TitleBar(this,"微快取客户服务协议", false);
		TztWebView webView = new TztWebView(this);
		TableLayout.LayoutParams layoutParam = new TableLayout.LayoutParams(
				TableLayout.LayoutParams.FILL_PARENT,
				TableLayout.LayoutParams.FILL_PARENT);
		webView.setLayoutParams(layoutParam);
		webView.loadUrl("http://127.0.0.1:8888" + this.getIntent().getStringExtra("url"));
    	contentLayout = (LinearLayout)this.findViewById(R.id.webview);
		contentLayout.addView(webView);
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weibank_protocol);
        // Runs after setContentView, because initView looks up R.id.webview in that layout.
        initView();
	}

}
