package com.weldevel.view;

/**
 * 持有接收滚动、触摸回调的X5WebView
 */
class CallbackHolder {
	final X5WebView target;

	CallbackHolder(X5WebView target) {
		this.target = target;
	}
}
