/*
 * Handles the second-to-last button of the TechCyclePage bar. It applies the cycle stored in the
 * button's tag to the quote view, then flips owner.stockSelected and shows the selected or plain
 * background.
 */
package com.zalravel.android.simple.layout;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.zalravel.android.simple.app.AppUtils;

class TechCycleToggleListener implements View.OnClickListener {
	final TechCyclePage owner;

	TechCycleToggleListener(TechCyclePage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (owner.pageView != null) {
			owner.pageView.setCycle(AppUtils.parseInt(view.getTag().toString()));
		}
		final Drawable unpressed = owner.getResources().getDrawable(
				AppUtils.getResourceId(owner.getContext(), "tzttechcyclebg"));
		final Drawable pressed = owner.getResources().getDrawable(
				AppUtils.getResourceId(owner.getContext(), "tzttechcyclebg_sel"));
		// The page leaves stockSelected false after layout, so the first click selects this
		// button.
		if (owner.stockSelected) {
			owner.stockSelected = false;
			view.setBackgroundDrawable(unpressed);
		} else {
			owner.stockSelected = true;
			view.setBackgroundDrawable(pressed);
		}
	}
}
