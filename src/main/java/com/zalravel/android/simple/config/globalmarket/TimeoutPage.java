package com.zalravel.android.simple.config.globalmarket;

import com.zalravel.android.simple.app.AppSession;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.layout.HeadPage;

/**
 * Page shown for timeoutMs ms. When it starts expired, a delayed check of the cached key chooses the
 * next page.
 */
public class TimeoutPage extends HeadPage
{
	/** The page's state under the name this page reads. */
	public AppSession appGlobals = appState;	

	/**
	 * 调用基类。
	 * @param activity 所在的Activity。
	 * @param hostView 父类容器。
	 * @param pageID Page ID 号。
	 * @param pageRect 显示区域设置。
	 */
	public TimeoutPage(Activity activity, View hostView, int pageID, PageRect pageRect) 
	{
		super(activity, hostView, pageID, pageRect); 
		timeoutMs=3000;//超时时间为3秒
	}
	
	/**
	 * Set in onLayoutReady when keyFailCount is 0 or less. While set, isSpecialPlatform stays
	 * false and startFadeIn starts no ticker.
	 */
	boolean expired;
	@Override
	public boolean isSpecialPlatform() {
		// True only once more than timeoutMs ms have passed since lastShowTime. With timeoutMs 3000, that
		// is from 3001 ms on.
		if(!expired&&(System.currentTimeMillis()-lastShowTime)>timeoutMs){ 
			return true;
		}
		return false;
	}
	
	/**
	 * 开始启动图片的倒计时
	 */
	@Override
	public void startFadeIn() {
		if(!expired){
			lastShowTime=System.currentTimeMillis();//开始倒计时
			new Thread(new TickRunnable(this)).start();
		}
	}
	 
	@Override
	public void onLayoutReady() { 
		if(appGlobals.keyFailCount<=0){
			expired=true;
		}
		super.onLayoutReady();
		// expired is decided before the base call but acted on after it. The check message reaches
		// timeoutHandler 3000 ms later.
		if(expired){
			new TimeoutThread().start();//3秒后校验缓存中的密钥
		}
	}
	/**
	 * 超时处理。
	 */
	class TimeoutThread extends Thread {
		@Override
		public void run() {
			try { 
				// This delay is fixed at 3000 ms and does not follow timeoutMs.
				sleep(3000);//3秒钟超时 
				timeoutHandler.sendMessage(Message.obtain(timeoutHandler, 0));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

	}
	
	
	/**
	 * Built with the no-argument Handler, so it binds to the constructing thread's Looper. The
	 * page must therefore be created on a thread with a Looper.
	 */
	public Handler timeoutHandler=new ResponseHandler(TimeoutPage.this);
	
	/** 是否仍在显示时间内（含超时后的500毫秒）. */
	boolean requestHomeConfig() {

		// Reduces to elapsed <= timeoutMs + 500. With timeoutMs 3000 it stays true up to 3500 ms, so
		// the ticker sends one more update after the timeout.
		if ((System.currentTimeMillis() - lastShowTime) <= timeoutMs 
				|| ((System.currentTimeMillis() - lastShowTime) >= timeoutMs && (System.currentTimeMillis() - lastShowTime <= (timeoutMs + 500)))){
			     return true;
		}else{
			return false;
		}
	} 
	
 }
