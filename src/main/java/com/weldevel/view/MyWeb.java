package com.weldevel.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 应用内网页视图：统一设置，链接在本视图内打开
 */
public class MyWeb extends WebView {
	Activity activity;

	public MyWeb(Context context) {
		super(context);
	}

	public MyWeb(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param javaScriptEnabled 是否允许JavaScript
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public void init(Activity activity, boolean javaScriptEnabled) {
		this.activity = activity;
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(javaScriptEnabled);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setDefaultTextEncodingName("utf-8");
		setWebViewClient(new MyWebViewClient(this));
	}
}
