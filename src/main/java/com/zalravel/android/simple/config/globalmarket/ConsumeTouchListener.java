/*
 * Returns true from onTouch for every event, whatever the view or action; MainTabPage attaches it
 * to its overlay backIcon.
 */
package com.zalravel.android.simple.config.globalmarket;

import android.view.MotionEvent;
import android.view.View;

//拦截触摸事件，不向下传递。
class ConsumeTouchListener implements View.OnTouchListener {
	
	final MainTabPage owner;
	
	ConsumeTouchListener(MainTabPage owner){
		this.owner=owner;
	}	

	@Override
	public boolean onTouch(View arg0, MotionEvent event) { 
		return true;
	}

}
