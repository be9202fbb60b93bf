/*
 * Loads a page into the layout's X5WebView and lets it show video inside the web view's parent.
 * WebVedioChromeClient gets this activity, and titleView holds the title text view. Below API 19,
 * onPause and onResume call the web view's same-named methods by reflection. webViewPaused makes
 * resume run only after a pause succeeded, and onDestroy destroys the view and drops it.
 */
package com.elnoza.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elnoza.R;
import com.weldevel.view.X5WebView;
import com.zalravel.android.simple.app.AppSession;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Shows the page at AppSession.pendingParam in an X5WebView. The back button is handled by
 * WebVedioCloseListener.
 */
public class WebVedioActivity extends Activity {
	private X5WebView webView;
	TextView titleView;
	/**
	 * Becomes true only after a reflective onPause succeeds, and is cleared after resume or
	 * destroy.
	 */
	private boolean webViewPaused = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webvedio);

		webView = (X5WebView) findViewById(R.id.web_filechooser);
		// The cast requires the web view to sit directly inside a FrameLayout in the layout, or
		// onCreate throws ClassCastException.
		webView.setVideoContainer((FrameLayout) webView.getParent());
		findViewById(R.id.back_iv).setOnClickListener(new WebVedioCloseListener(this));
		titleView = (TextView) findViewById(R.id.title_name_tv);
		webView.setWebChromeClient(new WebVedioChromeClient(this));
		// AppSession.pendingParam must be set before this activity starts.
		webView.loadUrl(AppSession.pendingParam);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			webView.destroy();
			webViewPaused = false;
			// Once the field is null, the pause and resume branches skip their work.
			webView = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// API19以下通过反射调用webView的onPause()
		if (Build.VERSION.SDK_INT < 19 && webView != null) {
			Method method;
			try {
				method = webView.getClass().getMethod("onPause");
				// A null argument array calls the method with no arguments. If any exception is
				// caught, the flag stays false, so onResume will not call onResume.
				method.invoke(webView, (Object[]) null);
				webViewPaused = true;
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// API19以下通过反射调用webView的onResume()
		if (Build.VERSION.SDK_INT < 19
				&& webViewPaused != false
				&& webView != null) {
			Method method;
			try {
				// Runs only when the earlier reflective pause succeeded, so the two calls stay
				// paired.
				method = webView.getClass().getMethod("onResume");
				method.invoke(webView, (Object[]) null);
				webViewPaused = false;
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
	}

}
