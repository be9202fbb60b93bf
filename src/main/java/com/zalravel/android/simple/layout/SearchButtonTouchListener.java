/*
 * Gives a TitleLayout search button the same pressed and plain backgrounds as the guarded variant.
 * The only condition here is that the client type is neither 1600 nor 1602; orientation is not
 * checked.
 */
package com.zalravel.android.simple.layout;

import android.view.MotionEvent;
import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;

class SearchButtonTouchListener implements View.OnTouchListener {
	final TitleLayout owner;

	SearchButtonTouchListener(TitleLayout owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (AppSession.clientConfig.clientType != 1600
				&& AppSession.clientConfig.clientType != 1602) {
			// Down (0) and move (2) show the pressed drawable, and up (1) restores the plain one.
			switch (event.getAction()) {
			case 0:
				v.setBackgroundResource(AppUtils.getResourceId(
						owner.getContext(), "tzt_titlesearchdown"));
				break;

			case 1:
				v.setBackgroundResource(AppUtils
						.getResourceId(owner.getContext(),
								"tzt_titlesearch"));
				break;

			case 2:
				v.setBackgroundResource(AppUtils.getResourceId(
						owner.getContext(), "tzt_titlesearchdown"));
				break;
			}
		}
		// The touch is not consumed, so the button's click handler still fires.
		return false;
	}
}
