package com.zalravel.android.simple.layout.home;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands touches of the menu icon to the home frame (tag "SHOWLEFT" toggles the menu, "BACK" goes
 * back).
 */
class MenuTouchListener implements View.OnTouchListener {
	final HomePage owner;

	MenuTouchListener(HomePage owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return owner.handleTouch(v, event);
	}
}
