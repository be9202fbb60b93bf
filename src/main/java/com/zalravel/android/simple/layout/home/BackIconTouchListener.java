package com.zalravel.android.simple.layout.home;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands touches of the back icon over the page area to the home frame (tag "BACK" goes back,
 * "SHOWLEFT" toggles the menu).
 */
class BackIconTouchListener implements View.OnTouchListener {
	final HomePage owner;

	BackIconTouchListener(HomePage owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return owner.handleTouch(v, event);
	}
}
