/*
 * Gives a TitleLayout search button a pressed look while a finger is down or moving, and the plain
 * look on release. This only happens for client types other than 1600 and 1602, and only when
 * AppSession does not report the portrait lock.
 */
package com.zalravel.android.simple.layout;

import android.view.MotionEvent;
import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;

class SearchButtonGuardedTouchListener implements View.OnTouchListener {
	final TitleLayout owner;

	SearchButtonGuardedTouchListener(TitleLayout owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (AppSession.clientConfig.clientType != 1600
				&& AppSession.clientConfig.clientType != 1602
				&& !AppSession.isPortraitLocked()) {
			// MotionEvent action codes: 0 is down, 1 is up and 2 is move; any other action leaves
			// the background as it was.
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
		// Never consumes the touch, so the click listeners still receive it.
		return false;
	}
}
