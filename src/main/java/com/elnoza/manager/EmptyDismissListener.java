/*
 * Dismiss listener for the drop-down popup that does nothing when the window closes.
 */
package com.elnoza.manager;

import android.widget.PopupWindow;

class EmptyDismissListener implements PopupWindow.OnDismissListener {
	//关闭事件
	@Override
	public void onDismiss() {
		//无
	}
}
