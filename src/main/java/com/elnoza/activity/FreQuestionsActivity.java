/*
 * Shows the frequently-asked-questions page, loaded from a local server path into a TztWebView
 * that is added to the layout's container. The static showPage and showToast act on the instance
 * that initView last stored in currentActivity, so onCreate must have run at least once before
 * either is called. showPage opens WeiBankShowProtocolActivity with the given url in its "url"
 * extra.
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
 * 常见问题界面，内容用网页加载
 */
public class FreQuestionsActivity extends BaseActivity
{

	private LinearLayout container;

	private TztWebView webView;

	/**
	 * Static, so it keeps the most recent instance after that screen closes; it is null until the
	 * first initView.
	 */
	private static Activity currentActivity;

	private void initView()
	{
		currentActivity = this;

		new TitleBar(this, "常见问题", false);

		webView = new TztWebView(this);
		webView.loadUrl("http://127.0.0.1:8888/wzq/" + "fx_t0_fq.html");
		container = (LinearLayout)findViewById(R.id.webview);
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
