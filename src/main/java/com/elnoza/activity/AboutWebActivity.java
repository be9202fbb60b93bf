/*
 * Shows a web page whose address and title come from the starting intent's "url" and "title"
 * extras, with a loading dialog open until the page finishes. onCreate sets the layout before
 * initView looks the web view up in it. initView shows the dialog, installs a chrome client that
 * dismisses it at full progress, and starts the load last.
 */
package com.elnoza.activity;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.elnoza.R;
import com.elnoza.manager.TitleBar;
import com.weldevel.view.LoadingDialog;
import com.weldevel.view.MyWeb;

/**
 * 按传入的地址和标题显示网页
 */
public class AboutWebActivity extends BaseActivity
{
	private LoadingDialog loadingDialog;

	private MyWeb webView;

	private String url = "";

	private String title = "";

	private void initView()
	{
		loadingDialog = new LoadingDialog(this);
		loadingDialog.show();

		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		new TitleBar(this, title, false);

		webView = (MyWeb)findViewById(R.id.webview);
		webView.init(this, true);
		webView.addJavascriptInterface(new DialBridge(this), "dial");
		// Set before loadUrl so the progress callbacks for this load reach ProgressChromeClient.
		webView.setWebChromeClient(new ProgressChromeClient());
		webView.loadUrl(url);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutweb);

		initView();
	}

	private class ProgressChromeClient extends WebChromeClient
	{
		@Override
		public void onProgressChanged(WebView view, int newProgress)
		{
			// Only the value 100 closes the dialog; a page that never reports it leaves the dialog
			// showing.
			if (newProgress == 100)
			{
				loadingDialog.dismiss();
			}
			super.onProgressChanged(view, newProgress);
		}
	}

	public class DialBridge
	{
		public DialBridge(Context context)
		{
		}
	}

}
