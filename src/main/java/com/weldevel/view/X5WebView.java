package com.weldevel.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * X5网页视图：允许JS、弹出窗口、全屏视频
 */
public class X5WebView extends WebView {
	/** 是否允许网页打开弹出窗口 */
	static boolean popupEnabled = true;

	private static final String JS_BRIDGE_SCHEME = "jsbridge://";

	/** 全屏播放视频时被视频替换的视图 */
	View contentView;

	public X5WebView(Context context) {
		super(context);
		init();
	}

	public X5WebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void init() {
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setSupportMultipleWindows(popupEnabled);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		setWebViewClient(new WebViewClient());
		setWebChromeClient(new ChromeClient(this));
		setOnTouchListener(new WebTouchListener(this));
		setWebViewCallbackClient(new ForwardingCallbackClient(new CallbackHolder(this)));
	}

	/**
	 * 设置全屏视频时让位的容器
	 */
	public void setVideoContainer(FrameLayout container) {
		contentView = container;
	}

	boolean isJsBridgeUrl(String url) {
		return url != null && url.startsWith(JS_BRIDGE_SCHEME);
	}

	/**
	 * 桥接页面的prompt只记日志，交给默认处理
	 */
	boolean handleJsPrompt(String message, String defaultValue) {
		Log.i("X5WebView", "js prompt: " + message + " / " + defaultValue);
		return false;
	}

	void forwardComputeScroll(View view) {
		super_computeScroll();
	}

	boolean forwardDispatchTouchEvent(MotionEvent event, View view) {
		return super_dispatchTouchEvent(event);
	}

	boolean forwardInterceptTouchEvent(MotionEvent event, View view) {
		return super_onInterceptTouchEvent(event);
	}

	void forwardOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
		super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}

	void forwardScrollChanged(int l, int t, int oldl, int oldt, View view) {
		super_onScrollChanged(l, t, oldl, oldt);
	}

	boolean forwardTouchEvent(MotionEvent event, View view) {
		return super_onTouchEvent(event);
	}

	boolean forwardOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
		return super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
				maxOverScrollY, isTouchEvent);
	}
}
