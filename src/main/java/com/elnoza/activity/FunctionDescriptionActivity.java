/*
 * Shows a feature description page in a TztWebView, under a title bar set up with setMoreItem.
 * URLs the page hands to the web view client go to FunctionUrlListener. showPage and showToast are
 * static and act on the instance initView last stored in currentActivity, so onCreate must have
 * run first. showPage opens WeiBankShowProtocolActivity with the given url in its "url" extra.
 */
package com.elnoza.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elnoza.R;
import com.elnoza.manager.TitleBar;
import com.zalravel.android.simple.tool.web.TztWebView;

/**
 * 微快取功能说明界面，内容用网页加载
 */
public class FunctionDescriptionActivity extends BaseActivity
{
	private LinearLayout container;

	private TztWebView webView;

	static Activity currentActivity;

	private void initView()
	{
		currentActivity = this;

		new TitleBar(this, "微快取", true).setMoreItem("常见问题", 2);

		webView = new TztWebView(this);
		webView.loadUrl("http://127.0.0.1:8888/wzq/" + "fx_t0_intro.html");

		container = (LinearLayout)findViewById(R.id.webview);

		// The listener is attached after loadUrl has been called but before the web view is added
		// to the container.
		webView.setTztWebViewClientUrlDealListener(new FunctionUrlListener(this));
		container.addView(webView);
	}

	public static void showPage(String url)
	{
		currentActivity.startActivity(new Intent(currentActivity, WeiBankShowProtocolActivity.class).putExtra("url", url));
	}

	public static void showToast(String msg)
	{
		Toast.makeText(currentActivity, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weibank_open);
		initView();
	}
	

}
