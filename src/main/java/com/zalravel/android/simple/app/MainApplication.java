/*
 * Application entry that keeps a static instance, opens the database helper on demand and sets up
 * an image cache. Unless AppSession reports derivative mode or appType 1600, it runs
 * AppInitializer and, with push enabled, registers BackGroundRestartReceiver in code. The image
 * loader setup runs in every case, and onTerminate closes the helper if one was opened.
 */
package com.zalravel.android.simple.app;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Vibrator;

import com.android.thinkive.framework.CoreApplication;
import com.c.a.b.c_2;
import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.elnoza.R;
import com.elnoza.database.DatabaseHelper;

import java.io.File;

public class MainApplication extends CoreApplication {

	/**
	 * Returned by getIns; it is set as early as attachBaseContext.
	 */
	private static MainApplication instance;
	public Vibrator mVibrator01;
	public static String TAG="LocTestDemo";
	private DatabaseHelper sqlHelper;

	public static MainApplication getIns() {
		return instance;
	}
	/**
	 * Built on first call from the application instance and reused until onTerminate closes it.
	 */
	public DatabaseHelper getSQLHelper() {
		if (sqlHelper == null) {
			sqlHelper = new DatabaseHelper(instance);
		}
		return sqlHelper;
	}


	public void initImageLoader(Context context) {
		// The directory this call returns for /wzq/ImageCache is handed to the configuration
		// below, along with the display options. The finished configuration goes to the object
		// d_2.a() returns.
		File cacheDir = com.c.a.c.f.a(getApplicationContext(),"/wzq/ImageCache");//获取到缓存的目录地址
		//创建图片显示选项
		c_2 displayOptions = new c_2.a_2()
				.a(R.drawable.default_)//设置图片在下载期间显示的图片
				.b(R.drawable.default_)//设置图片Uri为空或是错误的时候显示的图片
				.c(R.drawable.default_)//设置图片加载/解码过程中错误时候显示的图片
				.a(com.c.a.b.a.d.IN_SAMPLE_INT)//设置图片以如何的编码方式显示
				.a(true)//设置图片是否在加载前在内存的硬盘缓存
				.b(true)//设置图片是否利用DISK RAM缓存
				.a(Bitmap.Config.RGB_565)//设置图片的解码类型
				.a();
		//创建配置ImageLoader
		e_2 config = new e_2.a_2(context)//
				.a(5)//设置线程的优先级
				.a()
				.a(new com.c.a.a.a.a.b(cacheDir))//硬盘缓存，自定义缓存路径
				.b(100)//硬盘最大缓存数
				.a(displayOptions)//建议显示image属性
				.a(new com.c.a.a.a.b.c())//下载的图片的名字
				.a(com.c.a.b.a.g.LIFO)
				.b();
		d_2.a()//获取ImageLoader实例
				.a(config);//完成配置
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// A receiver of the manifest may be made before onCreate (Robolectric makes them all at start).
		instance = this;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Touches the session singleton before clientConfig is read.
		AppSession.getInstance();
		if (!AppSession.isDerivativeMode()
				&& AppSession.clientConfig.appType != 1600)
		{
			AppInitializer.getInstance().init(getApplicationContext());
			if(AppSession.clientConfig.pushEnabled){
				//后台启动service
				BackGroundRestartReceiver pBackGroundRestartReceiver = new BackGroundRestartReceiver();
				IntentFilter filter = new IntentFilter();
				// TIME_TICK arrives about once a minute and reaches only receivers registered in
				// code, so the service check repeats for as long as the process lives.
				filter.addAction("android.intent.action.TIME_TICK");
				filter.addAction("android.intent.action.USER_PRESENT");
				filter.addAction("android.intent.action.BATTERY_CHANGED");
				registerReceiver(pBackGroundRestartReceiver, filter);
			}

		}
		initImageLoader(getApplicationContext());
	}

	@Override
	public void onTerminate() {
		if(sqlHelper!=null){
			sqlHelper.close();
		}
		super.onTerminate();
	}
}
