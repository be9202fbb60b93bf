package com.zalravel.android.simple.layout;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.zalravel.android.simple.app.AppSession;

import java.util.Calendar;

/**
 * Opens a date dialog for one date of the range and stores the picked date.
 */
class DateRangeClickListener implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
	final DateRangePage owner;
	final Calendar date;

	DateRangeClickListener(DateRangePage owner, Calendar date) {
		this.owner = owner;
		this.date = date;
	}

	@Override
	public void onClick(View v) {
		new DatePickerDialog(AppSession.activity, this, date.get(Calendar.YEAR), date.get(Calendar.MONTH),
				date.get(Calendar.DAY_OF_MONTH)).show();
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		date.set(year, month, day);
		owner.onDateChanged();
	}
}
