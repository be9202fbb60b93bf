/*
 * Product details screen: it sets a title bar with the details title, adds a full-size web view
 * that loads a fixed local details page into a LinearLayout, and finishes through
 * IntroduceFinishListener when the back text is tapped.
 */
package com.elnoza.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import com.elnoza.R;
import com.elnoza.manager.TitleBar;
import com.zalravel.android.simple.tool.web.TztWebView;

public class WeiLiBaoIntroduceActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weilibao_introduce);
		new TitleBar(this, "产品详情", false);
		LinearLayout webLayout = (LinearLayout) this.findViewById(R.id.webView);
		TztWebView webView = new TztWebView(this);
		// MATCH_PARENT in both directions makes the web view fill its container.
		webView.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,TableLayout.LayoutParams.MATCH_PARENT));
		webView.loadUrl("http://127.0.0.1:8888/wzq/wlb/wlb_details.html");
		webLayout.addView(webView);
		findViewById(R.id.back_tv).setOnClickListener(new IntroduceFinishListener(this));
	}
}
