/*
 * Shows the result page for opening quick cash withdrawal, built from AppSession's selectedIndex
 * and sdkOpen. Static fields let finishActivity and reqOpenCounterPermissions reach the newest
 * instance, so initWebView must run before either is called. The permission request's reply
 * arrives in getData. getData reads a flag, stores it in AppSession and posts a message to
 * handler. On destroy, the shared PageNavigator web view reloads a holdings page carrying that
 * flag.
 */
package com.elnoza.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import com.elnoza.R;
import com.elnoza.manager.TitleBar;
import com.weldevel.view.CautionDialog;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.PageNavigator;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.tool.web.TztWebView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * T+0快速取现开通结果
 *
 */
public class WeiBankOpenResultFActivity extends BaseActivity {
	TztWebView webView;
	private LinearLayout contentLayout;
    static Activity activityInstance;
    public static PageView canvasInterface;
    
    private void initWebView(){
		// Static references keep the newest instance. The static request method uses
		// canvasInterface as the receiver of the reply.
		canvasInterface = this;
		activityInstance = this;
		new TitleBar(this,"T+0快速取现", true).setMoreItem("功能说明", 1);
		webView = new TztWebView(this);
		TableLayout.LayoutParams layoutParam = new TableLayout.LayoutParams(
				TableLayout.LayoutParams.FILL_PARENT,
				TableLayout.LayoutParams.FILL_PARENT);
		webView.setLayoutParams(layoutParam);
		// status and sdkopen come from AppSession. selectedIndex is also rewritten by getData.
		webView.loadUrl("http://127.0.0.1:8888/wzq/fx_t0_result.html?status="+AppSession.selectedIndex+"&sdkopen="+AppSession.sdkOpen);
		webView.setTztWebViewClientUrlDealListener(new WeiBankUrlDealListener(this));
    	contentLayout = (LinearLayout)this.findViewById(R.id.webview);
		contentLayout.addView(webView);
	}
    
    public static void finishActivity(){
    	// Throws NullPointerException if no instance has yet run initWebView.
    	activityInstance.finish();
    }
    
    //开通快速取现权限
     public static void reqOpenCounterPermissions(){
     	Date date=new Date();
     	// The effective date is today in eight-digit year, month, day form.
     	SimpleDateFormat format=new SimpleDateFormat("yyyyMMdd");
     	TztRequest dataReq = new TztRequest(32040,1,
 				canvasInterface);
 		// Allows the request two retries before giving up.
 		dataReq.retryCount = 2;
 		dataReq.sendWithDefaultCode(); // the login's token, as the trade link may be a new one
 		dataReq.addParam("func", "setCustAgreement");
 		dataReq.addParam("0.Operation_type", "0");
 		dataReq.addParam("0.cust_code", AppSession.accountInfo.accountNo);
 		// The customer code and the capital account code both take the same accountNo.
 		dataReq.addParam("0.cuacct_code", AppSession.accountInfo.accountNo);
 		dataReq.addParam("0.cust_agmt_type", "16");
 		dataReq.addParam("0.exp_date", "20991231");
 		dataReq.addParam("0.eft_date", format.format(date));
 		dataReq.addParam("0.op_remark", "开通快速取现权限");
 		dataReq.addParam("0.open_type", "1");
 		if (dataReq != null) {
 			dataReq.silent = true;
 			dataReq.sendRequest();
 		}
     }
    
    String prompt = "";
    
    private Handler handler = new WeiBankResultHandler(this);
    
    @Override
    public void getData(TztRequest responseData) {
		String bindata = responseData.responseData.getString("BinData");
    	int flagStartIn = bindata.indexOf("<flag>");
    	// Reads exactly one character after the six-character "<flag>" tag: "<flag>1</flag>" gives
    	// 1. A multi-digit value would keep only its first digit.
    	AppSession.selectedIndex = Integer.parseInt(bindata.substring(flagStartIn+6, flagStartIn+7));
    	AppSession.bankOpenState = AppSession.selectedIndex;
    	if (AppSession.selectedIndex == 0) {
			int promptStartIn = bindata.indexOf("<prompt>");
			int promptEndIn = bindata.indexOf("</prompt>");
			// Eight is the length of "<prompt>", so this takes the text between the tags:
			// "<prompt>abc</prompt>" gives "abc".
			prompt = bindata.substring(promptStartIn+8, promptEndIn);
			// The prompt reaches the handler through the prompt field, not inside the message.
			handler.sendMessage(Message.obtain(handler, 1));
		}else{
			handler.sendMessage(Message.obtain(handler, 0));
		}
    }
    
    CautionDialog.OnChoiceListener listener = new WeiBankPermissionListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weibank_open);
        initWebView();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (PageNavigator.webView != null) {
			// Reloads the shared holdings page so that it reflects the flag getData last stored.
			PageNavigator.webView.loadUrl("http://127.0.0.1:8888/wzq/fx_gpjy_chicang.html?isopent0="+AppSession.selectedIndex);
		}
	}

}
