package com.zalravel.android.simple.layout;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * A date picked for the quote menu page's own range.
 */
class RangeDateListener implements DatePickerDialog.OnDateSetListener {
	final WeekMonthSelector selector;

	RangeDateListener(WeekMonthSelector selector) {
		this.selector = selector;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		selector.onDatePicked(year, month, day);
	}
}
