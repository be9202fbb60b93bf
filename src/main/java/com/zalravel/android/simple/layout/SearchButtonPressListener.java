/*
 * Swaps a TitleLayout search button between its pressed and plain backgrounds on every touch, with
 * no client-type or orientation condition.
 */
package com.zalravel.android.simple.layout;

import android.view.MotionEvent;
import android.view.View;

import com.zalravel.android.simple.app.AppUtils;

class SearchButtonPressListener implements View.OnTouchListener {
	final TitleLayout owner;

	SearchButtonPressListener(TitleLayout owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Down (0) and move (2) show the pressed drawable and up (1) shows the plain one; other
		// actions leave the background unchanged.
		switch (event.getAction()) {
		case 0:
			v.setBackgroundResource(AppUtils.getResourceId(
					owner.getContext(), "tzt_titlesearchdown"));
			break;

		case 1:
			v.setBackgroundResource(AppUtils.getResourceId(owner.getContext(),
					"tzt_titlesearch"));
			break;

		case 2:
			v.setBackgroundResource(AppUtils.getResourceId(
					owner.getContext(), "tzt_titlesearchdown"));
			break;
		}
		// Returns false so the touch still reaches the click listener.
		return false;
	}
}
