/*
 * Touch listener for a web view that always returns false, so it never consumes a touch event.
 */
package com.weldevel.view;

import android.view.MotionEvent;
import android.view.View;

class WebTouchListener implements View.OnTouchListener {
		
		final X5WebView webView;
		WebTouchListener(X5WebView webView){
			this.webView = webView;
		}
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return false;
		}
	}
