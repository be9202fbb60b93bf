package com.zalravel.android.simple.layout;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.base.PageRect;

import java.util.Calendar;

/**
 * The date buttons above a dated query of the quote menu page ("一周,0|一月,1|自定义,2|"): the
 * last week or month up to today, or two picked dates; the range goes to the page as yyyyMMdd.
 */
public class WeekMonthSelector extends LinearLayout {
	final HqMenuPage owner;
	Calendar customBegin;

	public WeekMonthSelector(Context context, PageRect rect, HqMenuPage owner, String menu) {
		super(context);
		this.owner = owner;
		setOrientation(LinearLayout.HORIZONTAL);
		String[][] items = AppUtils.parseTable(menu);
		for (int i = 0; items != null && i < items.length; i++) {
			Button button = new Button(context);
			button.setText(items[i][0]);
			button.setTag(items[i].length > 1 ? items[i][1] : String.valueOf(i));
			button.setOnClickListener(new RangeButtonListener(this));
			addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
	}

	static long toLong(Calendar date) {
		return date.get(Calendar.YEAR) * 10000L + (date.get(Calendar.MONTH) + 1) * 100L + date.get(Calendar.DAY_OF_MONTH);
	}

	/** 0 the last week, 1 the last month, 2 two dates picked in turn. */
	void select(int mode) {
		Calendar end = Calendar.getInstance();
		Calendar begin = Calendar.getInstance();
		if (mode == 0) {
			begin.add(Calendar.DAY_OF_MONTH, -7);
			owner.setDateRange(toLong(begin), toLong(end));
		} else if (mode == 1) {
			begin.add(Calendar.MONTH, -1);
			owner.setDateRange(toLong(begin), toLong(end));
		} else {
			customBegin = null;
			new DatePickerDialog(getContext(), new RangeDateListener(this), begin.get(Calendar.YEAR),
					begin.get(Calendar.MONTH), begin.get(Calendar.DAY_OF_MONTH)).show();
		}
	}

	/** The first picked date begins the range, the second ends it. */
	void onDatePicked(int year, int month, int day) {
		Calendar date = Calendar.getInstance();
		date.set(year, month, day);
		if (customBegin == null) {
			customBegin = date;
			new DatePickerDialog(getContext(), new RangeDateListener(this), year, month, day).show();
		} else {
			owner.setDateRange(toLong(customBegin), toLong(date));
			customBegin = null;
		}
	}
}
