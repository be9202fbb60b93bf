/*
 * Sets the navigation-bar background on a TitleLayout view on every touch down, move and up,
 * looking the drawable up through the owner's context.
 */
package com.zalravel.android.simple.layout;

import android.view.MotionEvent;
import android.view.View;

import com.zalravel.android.simple.app.AppUtils;

class NavBarTouchListener implements View.OnTouchListener {
	final TitleLayout owner;

	NavBarTouchListener(TitleLayout owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case 0:
		case 2:
			v.setBackgroundResource(AppUtils.getResourceId(owner.getContext(),
					"tzt_navbarbackbg"));
			break;

		case 1:
			v.setBackgroundResource(AppUtils.getResourceId(owner.getContext(),
					"tzt_navbarbackbg"));
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own click handling still
		// runs.
		return false;
	}
}
