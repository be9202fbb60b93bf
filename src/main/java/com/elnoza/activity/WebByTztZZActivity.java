/*
 * Shows a local-server web page in a TztWebView whose path comes from the "url" intent extra, with
 * link handling passed to WebByTztUrlDealListener. requestUserInfo sends a silent request, action
 * 46153, carrying the stored mobile and user id. Its reply comes back through getData, which
 * appends the returned value to url and posts message 0 to handler.
 */
package com.elnoza.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import com.elnoza.R;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.tool.web.TztWebView;

public class WebByTztZZActivity extends BaseActivity  {
	TztWebView webView;
	private LinearLayout contentLayout;
	
	String url = "http://www.broker.example";
	
	final void requestUserInfo(){
		TztRequest dataReq = new TztRequest(46153,2,
				this);
		dataReq.action = 46153;
		dataReq.addParam("funcNo", "hl_2015001");
		dataReq.addParam("mobile", MainActivity.pre.getMobile());
		dataReq.addParam("user_id", MainActivity.pre.getUserId());
		if (dataReq != null) {
			dataReq.silent = true;
			dataReq.sendRequest();
		}
	}
	
	

    @Override
    public void getData(TztRequest data) {
		if (data.action == 46153) {
			String user_id_data = data.responseData
					.getString("user_id_date_m");
			// Appends to whatever url holds at the time, which after onCreate is the path from the
			// intent rather than the field's initial value.
			url += "userInfo="+user_id_data;
			handler.sendEmptyMessage(0);
		}
    }
	
    Handler handler = new WebByTztHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_tztzz);
        
        contentLayout = (LinearLayout)this.findViewById(R.id.webView);
        webView = new TztWebView(this);
		TableLayout.LayoutParams layoutParam = new TableLayout.LayoutParams(
				TableLayout.LayoutParams.FILL_PARENT,
				TableLayout.LayoutParams.FILL_PARENT);
		webView.setLayoutParams(layoutParam);
		url = this.getIntent().getStringExtra("url");
        webView.loadUrl("http://127.0.0.1:8888" + url);
		webView.setTztWebViewClientUrlDealListener(new WebByTztUrlDealListener(this));
		contentLayout.addView(webView);
        
    }
	
}
