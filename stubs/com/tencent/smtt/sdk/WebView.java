// Stand-in for the Tencent X5 web view SDK's com.tencent.smtt.sdk.WebView: a subclass of the system
// android.webkit.WebView. X5 clients are mapped onto system ones (SystemWebViewClient, SystemWebChromeClient);
// a WebViewCallbackClient, when set, takes the scroll and touch methods, which reach the system behaviour
// through super_*.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class WebView extends android.webkit.WebView {

	private WebViewCallbackClient callbackClient;

	public WebView(Context context) {
		super(context);
	}

	public WebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setWebViewClient(WebViewClient client) {
		super.setWebViewClient(client == null ? new android.webkit.WebViewClient() : new SystemWebViewClient(this, client));
	}

	public void setWebChromeClient(WebChromeClient client) {
		super.setWebChromeClient(client == null ? null : new SystemWebChromeClient(this, client));
	}

	public void setWebViewCallbackClient(WebViewCallbackClient client) {
		callbackClient = client;
	}

	@Override
	public void computeScroll() {
		if (callbackClient != null) {
			callbackClient.computeScroll(this);
		} else {
			super.computeScroll();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return callbackClient != null ? callbackClient.dispatchTouchEvent(event, this) : super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return callbackClient != null ? callbackClient.onInterceptTouchEvent(event, this) : super.onInterceptTouchEvent(event);
	}

	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		if (callbackClient != null) {
			callbackClient.onOverScrolled(scrollX, scrollY, clampedX, clampedY, this);
		} else {
			super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		if (callbackClient != null) {
			callbackClient.onScrollChanged(l, t, oldl, oldt, this);
		} else {
			super.onScrollChanged(l, t, oldl, oldt);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return callbackClient != null ? callbackClient.onTouchEvent(event, this) : super.onTouchEvent(event);
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		return callbackClient != null
				? callbackClient.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
						maxOverScrollY, isTouchEvent, this)
				: super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
						maxOverScrollY, isTouchEvent);
	}

	public void super_computeScroll() {
		super.computeScroll();
	}

	public boolean super_dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}

	public boolean super_onInterceptTouchEvent(MotionEvent event) {
		return super.onInterceptTouchEvent(event);
	}

	public void super_onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}

	public void super_onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}

	public boolean super_onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	public boolean super_overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
			int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
				maxOverScrollY, isTouchEvent);
	}
}
