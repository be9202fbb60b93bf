package com.zalravel.android.simple.layout;

import android.view.View;

import com.zalravel.android.simple.app.AppUtils;

/**
 * A date button of the quote menu page's date row.
 */
class RangeButtonListener implements View.OnClickListener {
	final WeekMonthSelector selector;

	RangeButtonListener(WeekMonthSelector selector) {
		this.selector = selector;
	}

	@Override
	public void onClick(View v) {
		selector.select(AppUtils.parseInt(String.valueOf(v.getTag())));
	}
}
