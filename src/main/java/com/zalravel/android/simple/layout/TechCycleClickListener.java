/*
 * Applies the cycle stored in the tag of a TechCyclePage bar button to the quote view, then
 * re-highlights the cycle buttons.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

import com.zalravel.android.simple.app.AppUtils;

class TechCycleClickListener implements View.OnClickListener{
	final TechCyclePage owner;
    TechCycleClickListener(TechCyclePage owner) {
    	this.owner=owner;
    }
    @Override
    public void onClick(View view) {
        if (owner.pageView != null)
        	owner.pageView.setCycle(AppUtils.parseInt(view.getTag().toString()));
        // Passing false repaints only the cycle buttons and leaves both toggle buttons and their
        // flags alone.
        owner.updateButtonStates(false);
    }
}
