/*
 * Records in owner.flagSet whether a touch on the title bar's centre area fell on its right half,
 * so that ToolbarClickListener2 can read it on the click.
 */
package com.zalravel.android.simple.layout;

import android.view.MotionEvent;
import android.view.View;

class TouchSideListener implements View.OnTouchListener {
	final TitleLayout owner;

	TouchSideListener(TitleLayout owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 0 is View.VISIBLE; while the right arrow is hidden, the flag keeps its last value.
		if (owner.rightArrowButton != null && owner.rightArrowButton.getVisibility() == 0) {
			int x = (int) event.getX();
			// With a 300-pixel-wide centre area, x = 150 gives true and x = 149 gives false.
			owner.flagSet = x >= owner.centerLayout.getWidth() / 2;
		}
		return false;
	}
}
