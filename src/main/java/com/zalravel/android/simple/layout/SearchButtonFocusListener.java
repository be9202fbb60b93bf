/*
 * When a TitleLayout search button loses focus, its background returns to the plain title-search
 * drawable; gaining focus leaves it untouched.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

import com.zalravel.android.simple.app.AppUtils;

class SearchButtonFocusListener implements View.OnFocusChangeListener {
	final TitleLayout owner;

	SearchButtonFocusListener(TitleLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			v.setBackgroundResource(AppUtils.getResourceId(owner.getContext(),
					"tzt_titlesearch"));
		}
	}
}
