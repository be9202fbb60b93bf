/*
 * Shows a full-screen landscape trend page for one stock. onCreate keeps the screen on and
 * measures the display. It reads the stock name, code and type and the page type from app
 * parameters, then builds a PageHost sized to the whole display. The host's request is issued
 * before the host is set as the content view. Releasing back finishes the page, and each resume
 * starts a new SplashTimer.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.ViewGroupBase;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.base.PageRect;

/** 横屏走势页 */
public class GjscHqTrendLandScapeActivity extends Activity{
	PageHost trendView;//看点主界面
    @SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle a_bundle) 
    {
    	super.onCreate(a_bundle);
    	// Keeps the display awake for as long as this window is shown.
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	MainActivity mainActivity = (MainActivity) AppSession.activity;
    	// The host reuses the view group held by MainActivity's static pInitRectThread instead of
    	// building one for this activity.
    	ViewGroupBase a_Base = MainActivity.pInitRectThread.viewGroup;
    	Rect rect = new Rect();  
    	int w=0,h=0;
    	// API levels up to 13 read width and height straight from the display; later levels take
    	// both from the rectangle filled by getRectSize.
    	if(Build.VERSION.SDK_INT<=13){
    		w=this.getWindow().getWindowManager().getDefaultDisplay().getWidth();
    		h=this.getWindow().getWindowManager().getDefaultDisplay().getHeight();
    	}else{
    		this.getWindow().getWindowManager().getDefaultDisplay().getRectSize(rect);
    		w=rect.width();
    		h=rect.height();
    	}
    	PageRect pageRect=new PageRect(0, 0, w, h);
    	int pageType=AppUtils.toInt(AppUtils.getParam("PARAM_PUSH_PageType", true));
    	StockInfo si=new StockInfo(AppUtils.getParam("PARAM_STOCKNAME", true), AppUtils.getParam("PARAM_STOCKCODE", true), AppUtils.toInt(AppUtils.getParam("PARAM_STOCKTYPE", true)));
    	// Both the session's activity and this activity are handed to the host.
    	trendView=new PageHost(AppSession.activity, a_Base, this, pageType,pageRect,si);
    	// The request is created before setContentView attaches the host.
    	trendView.createReq(false);
    	setContentView(trendView);
    }
    @Override
    protected void onDestroy() 
    {
    	// The view is only built in onCreate, so its refresh timer is cancelled once it is gone.
    	// The null check makes a repeated call harmless.
    	if(trendView!=null){
    		trendView.CancelRefreshTimer();
    		trendView=null;
    	}
    	super.onDestroy();
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) 
    {
		// Releasing the back key closes this page; returning true consumes the event.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			this.finish();
			return true;
		}
    	return super.onKeyUp(keyCode, event);
    }
    @Override
    protected void onResume() 
    {
    	super.onResume();
    	// A fresh timer is created on every resume, so coming back to the page several times
    	// starts several timers.
    	SplashTimer splashTimer=new SplashTimer(this);
    	splashTimer.start();
    }
    
    @Override
    protected void onStop()
    {
    	super.onStop();
    }
}
