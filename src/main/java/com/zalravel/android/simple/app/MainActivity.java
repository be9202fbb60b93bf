/*
 * Hosts the app's single page container. onCreate copies the saved profile into AppSession, builds
 * the Layout from the tzt_main views and registers for the logout broadcast. Most input and
 * lifecycle events are handed to that Layout and its view group, which are kept in static fields,
 * so they assume onCreate has run. onResume refreshes the data connections, sends the user to
 * login when no account key is stored and requests an account check. onPause and
 * onSaveInstanceState save the current view, and onConfigurationChanged switches certain quote and
 * report pages between landscape and portrait handling.
 */
package com.zalravel.android.simple.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatService;
import com.elnoza.activity.LoginActivity;
import com.elnoza.activity.WelcomeActivity;
import com.elnoza.manager.UserPrefs;
import com.elnoza.manager.X5Service;
import com.zalravel.android.simple.page.LandscapePage;
import com.zalravel.android.simple.page.TabbedPage;
import com.zalravel.android.simple.tool.Logger;
import com.zalravel.android.simple.tool.softupdatetip.TztSoftUpdateTipView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MainActivity extends Activity
{
	/**
	 * Created in onCreate and read again in onResume to tell whether the first-run guide is still
	 * pending.
	 */
	public static UserPrefs pre;
	/**
	 * Static Layout built in onCreate; activity results, key events, the menu and view saving all
	 * go through it.
	 */
	public static Layout pInitRectThread;
	public static PhoneViewGroup pvg;
	/**
	 * Page code the Layout opens first. A value of zero or less is replaced by 2004 in onCreate,
	 * so a positive value set beforehand is kept.
	 */
	public static int m_nHeadPage = 0;
	public static int GOTOPAGETYPE;
	public AppSession record;
	/**
	 * Set on key-down so that onKeyUp forwards only those key-ups whose key-down this activity
	 * saw.
	 */
	private boolean keyPressed = false;
	public static boolean isBegin = true;
	public int m_nClickBackKeyTimes = 0;


	private String appKey = "com.example20140711";

	/**
	 * Registered for com.elnoza.Logout in onCreate and removed in onDestroy. It only posts
	 * logoutTask, so the logout work runs through handler on the thread that built the activity.
	 */
	private BroadcastReceiver logoutReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			handler.post(logoutTask);
		}
	};

	Handler handler = new Handler();
	Runnable logoutTask = new LogoutRunnable(this);

	private void initX5Sdk()
	{
		if (!QbSdk.isTbsCoreInited())
		{
			// 预加载X5内核
			QbSdk.preInit(this, null);
		}
	}

	/**
	 * Sends request 41081 on the trade connection only when that connection exists, pendingTag is
	 * set and an account is known. The account number comes from accountInfo when present, else
	 * from defaultAccount, and the reply goes to AccountCheckListener. It is called at the end of
	 * every onResume.
	 */
	private void requestAccountCheck()
	{
		if (AppUtils.jyConnection != null && !AppUtils.isEmpty(record.pendingTag)
				&& (!AppUtils.isEmpty(record.defaultAccount) || AppSession.accountInfo != null))
		{
			TztNetWork.NetRequest req = new TztNetWork.NetRequest(AppUtils.jyConnection, 41081, new AccountCheckListener(this));
			req.addParam("Account", AppSession.accountInfo == null ? record.defaultAccount : AppSession.accountInfo.accountNo);
			req.addParam("CheckKEY", record.pendingTag);
			req.send();
		}
	}

	/**
	 * 启动X5内核后台服务
	 */
	private void startX5Service()
	{
		// Starts X5Service first; the core preload that follows is skipped if the core is already
		// initialised.
		Intent i = new Intent(this, X5Service.class);
		startService(i);
		initX5Sdk();
	}

	/*
	 * 计算字节数组的MD5值，返回大写十六进制字符串
	 */
	public final String md5Hex(byte[] datas)
	{
		// Each digest byte becomes two uppercase hex digits, high nibble first, so the 16-byte MD5
		// yields 32 characters.
		char hexDigits[] =
				{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
		try
		{
			MessageDigest mdInst = MessageDigest.getInstance("MD5");
			//使用指定的字节更新摘要
			mdInst.update(datas);
			// 获得摘要
			byte[] md = mdInst.digest();
			// 把摘要转换成十六进制的字符串形式
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++)
			{
				byte byte0 = md[i];
				// The mask after the unsigned shift drops the sign bits: byte -1 widens to
				// 0xFFFFFFFF, shifts to 0x0FFFFFFF and masks to 15, giving F.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str);
		}
		catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}
		// Reached only when no MD5 provider exists, in which case the caller gets null.
		return null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		pInitRectThread.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{

		Logger.log("onConfigurationChanged", newConfig.toString());
		super.onConfigurationChanged(newConfig);
		// Orientation handling runs only in trade mode with the menu enabled; otherwise the change
		// is only logged.
		if (false	== AppSession.isTradeModeActive()
				|| (false == AppSession.clientConfig.menuEnabled))
		{
			return;
		}

		pvg = (PhoneViewGroup) pInitRectThread.viewGroup;
		// Only these page types, or a group the view resolver claims, get landscape or portrait
		// switching. Other pages in portrait trade mode are locked to portrait.
		if (pvg.currentView instanceof TabbedPage
				|| pvg.currentView instanceof LandscapePage
				|| pvg.currentView instanceof com.zalravel.android.simple.ui.TrendView
				|| pvg.currentView instanceof com.zalravel.android.simple.ui.QuotePageView
				|| pvg.currentView instanceof com.zalravel.android.simple.layout.reportdetail.ReportDetailLayout
				|| (AppSession.clientConfig.getViewResolver() != null && AppSession.clientConfig.getViewResolver()
				.shouldHandle(pvg)))
		{
			View view = pvg.currentView;
			if (record.isLandscape())
			{
				// 横屏
				if (null != AppSession.clientConfig.getViewResolver())
				{
					// The resolver may map the shown view to the page that governs rotation, while
					// a report detail asks itself instead. A null result falls back to the current
					// view.
					if (view instanceof com.zalravel.android.simple.layout.reportdetail.ReportDetailLayout)
					{
						view = ((com.zalravel.android.simple.layout.reportdetail.ReportDetailLayout) view).isSpecialPlatform();
					}
					else
					{
						view = AppSession.clientConfig.getViewResolver().resolveView(view);
					}
				}

				if (view == null)
					view = pvg.currentView;

				if (view instanceof TabbedPage)
				{
					int nPageType = ((TabbedPage) view).getPageType();
					// Page type 1004 shows the update tip with code 1601, and a rotatable page
					// type in trade mode sets page state 1587.
					if (nPageType == 1004)
					{
						TztSoftUpdateTipView newVersionTipView = new TztSoftUpdateTipView(this, AppSession.activity);
						newVersionTipView.attach(pvg);
						newVersionTipView.show(1601);
					}

					if (AppSession.clientConfig.isRotatablePage(nPageType) && AppSession.isTradeModeActive())
					{
						pvg.setPageState(1587, true);
					}
				}
				else
				{
					// Any other page in landscape forces portrait while trade mode is active.
					if (AppSession.isTradeModeActive())
					{
						AppSession.lockPortrait(null);
					}
				}
			}
			else
			{
				if(record.isPortrait()){
					if (null != AppSession.clientConfig.getViewResolver())
					{
						view = AppSession.clientConfig.getViewResolver().resolveParentView(view);
					}

					if (view == null)
					{
						view = pvg.currentView;
					}
					// Returning to portrait from a landscape page clears that page and goes back
					// one step. In trade mode it then resets the user orientation.
					if (view instanceof LandscapePage)
					{
						pvg.clearPage();
						pvg.actionHandler.goBack(-1, "");
						if (AppSession.isTradeModeActive())
						{
							AppSession.setUserOrientation(null);
						}
					}
				}
			}
		}
		else if( record.isPortrait() && AppSession.isTradeModeActive())
		{
			// 竖屏
			AppSession.lockPortrait(null);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try
		{
			StatService.startStatService(this, "YOUR_MTA_APP_KEY", "2.1.0");
		}
		catch (MtaSDkException e)
		{
			Log.d("MTA", "MTA start failed.");
		}
		StatService.trackCustomEvent(this, "onCreate", "");
		// Set first because pages built later, such as those made in MyScrollView, take
		// AppSession.activity as their context.
		AppSession.activity =this;

		record = AppSession.getInstance();

		// Copies the stored profile into static session fields; onResume treats an empty
		// accountKey as not logged in.
		AppSession.deviceId = AppSession.getDeviceUuid(this);

		pre = new UserPrefs(this);
		AppSession.accountKey = pre.getMobile();
		AppSession.userId = pre.getUserId();
		AppSession.userName =  pre.getUserName();
		AppSession.imagePath =  pre.getImagePath();
		if (pre.isFirst()) // first run: the guide, once; its start button clears the flag
			startActivity(new Intent(this, WelcomeActivity.class));
		Logger.log("", "onCreate()");

		if (m_nHeadPage <= 0)
		{
			m_nHeadPage = 2004;
		}
		startX5Service();

		// The window feature has to be requested before setContentView, so it comes ahead of the
		// layout inflation.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(AppUtils.inflateLayout(this, "tzt_main"));
		// The Layout gets the outer container, the page view group, the keyboard view and the
		// start page, and initLayout runs only after simpleMode is cleared.
		pInitRectThread = new Layout(this, AppUtils.findViewByName(this, "tztViewGroupLinearLayout"), AppUtils.findViewByName(this, "tztViewGroup"), AppUtils.findViewByName(this, "tztkeyboardview"),m_nHeadPage);
		AppSession.getInstance().simpleMode = false;
		pInitRectThread.initLayout();
		// 注册广播接收者
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.elnoza.Logout");//action
		registerReceiver(logoutReceiver, intentFilter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		boolean show_menu;
		if (AppSession.clientConfig.menuEnabled)
		{
			// With the menu enabled, the menu key opens page 1514 in the view group instead of a
			// system menu, and true is returned.
			record.showPage(1514, null, null, pInitRectThread.viewGroup);
			show_menu=true;
		}
		else
		{
			show_menu=super.onCreateOptionsMenu(menu);
		}

		return show_menu;
	}

	@Override
	protected void onDestroy()
	{
		AppSession.getInstance().flushLog();
		super.onDestroy();
		Logger.log("onDestroy", "onDestroy");
		unregisterReceiver(logoutReceiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Every key is consumed here, so Back and the others get no default Activity handling and
		// the view group decides.
		keyPressed = true;
		pInitRectThread.viewGroup.onKeyDown(keyCode, event);
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		if (keyPressed)
		{
			keyPressed = false;
			pInitRectThread.viewGroup.onKeyUp(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onPause()
	{

		super.onPause();
		Logger.log("", "onPause");
		toSaveView();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		return true;
	}

	@Override
	public void onResume()
	{
		super.onResume();

		Logger.log("ISDEALPUSHReq", "ISDEALPUSHReq:"+tztActivityMsg.ISDEALPUSHReq);
		// Connections are refreshed only when a saved view exists and no push request is being
		// handled; a null connection is skipped.
		if (!tztActivityMsg.ISDEALPUSHReq && SavedViewStore.getSavedView() != null)
		{
			if (AppUtils.zxConnection != null)
				AppUtils.zxConnection.refresh();
			if (AppUtils.jyConnection != null)
				AppUtils.jyConnection.refresh();
			if (AppUtils.hqConnection != null)
				AppUtils.hqConnection.refresh();
		}

		// resumeCount grows on each resume, and footerShown is cleared here and set again in
		// onStop.
		record.resumeCount++;
		record.footerShown = false;

		Logger.log("", "onResume");

		// Once the guide is done, a missing account key opens LoginActivity; otherwise a
		// still-open LoginActivity is closed.
		if(!pre.isFirst()){
			if(AppUtils.isEmpty(AppSession.accountKey)){
				Intent intent = new Intent(this, LoginActivity.class);// 跳转界面
				startActivity(intent);
			}else{
				if(LoginActivity.activity != null)
					LoginActivity.activity.finish();
			}
		}
		pInitRectThread.onResume();
		requestAccountCheck();

		return;
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// The view is saved before super writes the state bundle.
		toSaveView();
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		record.footerShown = true;
		Logger.log("", "onStop");
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return true;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);

		// Records the visible window frame. With a top of 0, visibleTop becomes 0 and offsetY
		// becomes viewHeight minus r.bottom, for example 1800 - 1100 = 700. Otherwise offsetY is
		// the display height below the frame, for example 1920 - 1200 = 720.
		Rect r = new Rect();;
		Window window = getWindow();
		View view = window.getDecorView();
		view.getWindowVisibleDisplayFrame(r);
		WindowManager wm = window.getWindowManager();

		int top = r.top;
		int bottom = wm.getDefaultDisplay().getHeight() - r.bottom;

		if (top == 0)
		{
			record.visibleTop = 0;
			record.offsetY = (record.visibleTop == 0) ? (record.viewHeight - r.bottom) : 0;
		}
		else
		{
			record.visibleTop = top;
			record.offsetY = bottom;
		}

	}

	public void toSaveView(){
		// Saving needs both the view group and its action handler; until the Layout has them,
		// nothing is stored.
		if(pInitRectThread.viewGroup != null && pInitRectThread.viewGroup.actionHandler != null){
			SavedViewStore.saveView(pInitRectThread.viewGroup);
		}
	}
}
