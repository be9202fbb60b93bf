package com.elnoza.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalravel.android.simple.app.AppUtils;

/**
 * Recomputes the interest shown in incomeTv whenever the amount text changes. The rate is a yearly
 * percentage.
 */
class AmountTextWatcher implements TextWatcher {

	private final WeiLiBaoActivity activity;

	AmountTextWatcher(final WeiLiBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		if (!activity.rateEt.getText().toString().equals("")
				&& !activity.moneyEt.getText().toString().equals("")
				&& Double.parseDouble(activity.moneyEt.getText().toString()) < 10000000) {
			activity.moneyAmount = Integer.parseInt(activity.moneyEt.getText().toString());
			// Interest is rate × amount × borrowDays / (yearDays × 100). For example, rate 3,
			// amount 10000, 7 days and yearDays 365 give 210000 / 36500 ≈ 5.75 before
			// keep1decimal1.
			activity.incomeTv.setText(WeiLiBaoActivity.keep1decimal1((AppUtils.toDouble(activity.rateEt.getText()
					.toString(), 0)
					* activity.moneyAmount * activity.borrowDays)
					/ (activity.yearDays * 100)));
		} else if (!activity.rateEt.getText().toString().equals("")
				&& !activity.moneyEt.getText().toString().equals("")
				&& Double.parseDouble(activity.moneyEt.getText().toString()) >= 10000000) {
			// Amounts of 10000000 and above are taken as 10000000 before the same formula runs.
			activity.moneyAmount = 10000000;
			activity.incomeTv.setText(WeiLiBaoActivity.keep1decimal1((AppUtils.toDouble(activity.rateEt.getText()
					.toString(), 0)
					* activity.moneyAmount * activity.borrowDays)
					/ (activity.yearDays * 100)));

		}

		// Clearing the amount resets moneyAmount to 0 and the income with it.
		if (AppUtils.isEmpty(activity.moneyEt.getText().toString())) {
			activity.moneyAmount = 0;
			activity.incomeTv.setText("0.00");
		}
	}
}
