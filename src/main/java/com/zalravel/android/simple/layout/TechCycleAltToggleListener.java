/*
 * Handles the last button of the TechCyclePage bar. It applies the cycle stored in the button's
 * tag to the quote view, then flips owner.techSelected and shows the selected or plain background
 * to match.
 */
package com.zalravel.android.simple.layout;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.zalravel.android.simple.app.AppUtils;

class TechCycleAltToggleListener implements View.OnClickListener {
	final TechCyclePage owner;

	TechCycleAltToggleListener(TechCyclePage owner) {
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
		// updateButtonStates(true) also sets techSelected to true and paints this button as
		// selected, so the first click after layout turns it off.
		if (owner.techSelected) {
			owner.techSelected = false;
			view.setBackgroundDrawable(unpressed);
		} else {
			owner.techSelected = true;
			view.setBackgroundDrawable(pressed);
		}
	}
}
