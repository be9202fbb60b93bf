/*
 * Shows the product list as a web page whose address ends with AppUtils.actionParam, with two
 * radio tabs that reflect that value. Links handled by the page go to WeiLiBaoUrlListener, and the
 * more icon opens the introduction through OpenIntroduceListener. Pressing back sets
 * AppUtils.needReload before the screen finishes.
 */
package com.elnoza.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;

import com.elnoza.R;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.tool.web.TztWebView;

public class WeiLiBaoWebActivity extends Activity implements View.OnClickListener {
	RadioButton hushiRb;
	RadioButton shenshiRb;
	
	TztWebView webView;
	private ImageView backIv;
	private LinearLayout webLayout;
	
	/**
	 * Base list address, before the parameter is added.
	 */
	String listUrl="http://127.0.0.1:8888/wzq/wlb/wlb_list.html?param=";
	private int pageIndex=0;
	String selectedParam;
	String selectedTitle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weilibao_web);
		initViews();
	}

	private void initViews() {
		backIv = (ImageView) findViewById(R.id.back_iv);
		hushiRb=(RadioButton) findViewById(R.id.hushi_rb);
		shenshiRb=(RadioButton) findViewById(R.id.shenshi_rb);
		webLayout = (LinearLayout) findViewById(R.id.web_layout);

		this.findViewById(R.id.more_iv).setOnClickListener(new OpenIntroduceListener(this));
		webView = new TztWebView(this);
		// MATCH_PARENT in both directions makes the web view fill web_layout.
		webView.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,TableLayout.LayoutParams.MATCH_PARENT));
		// An actionParam of "0" selects the hushi tab. Any other value selects shenshi. The same
		// value is appended to the list URL.
		if (AppUtils.actionParam.equals("0")) {
			hushiRb.setChecked(true);
		} else {
			shenshiRb.setChecked(true);
		}
		webView.loadUrl(listUrl + AppUtils.actionParam);
		webView.setTztWebViewClientUrlDealListener(new WeiLiBaoUrlListener(this));
		webLayout.addView(webView);
		backIv.setOnClickListener(this);
		bindRadioListeners();
	}
	private void bindRadioListeners() {
		// The tab listeners are attached only after the first setChecked, so opening the screen
		// does not trigger them; TabZeroCheckListener and TabOneCheckListener handle later tab
		// changes.
		hushiRb.setOnCheckedChangeListener(new TabZeroCheckListener(this));
		shenshiRb.setOnCheckedChangeListener(new TabOneCheckListener(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			// needReload is raised before finish, only on this back path.
			AppUtils.needReload=true;
			finish();
			break;
		}
	}


}
