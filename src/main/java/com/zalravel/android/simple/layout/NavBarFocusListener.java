/*
 * Puts the navigation-bar background back on a TitleLayout view when it loses focus; gaining focus
 * leaves the background as it is.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

import com.zalravel.android.simple.app.AppUtils;

class NavBarFocusListener implements View.OnFocusChangeListener {
	final TitleLayout owner;

	NavBarFocusListener(TitleLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			v.setBackgroundResource(AppUtils.getResourceId(owner.getContext(),
					"tzt_navbarbackbg"));
		}
	}
}
