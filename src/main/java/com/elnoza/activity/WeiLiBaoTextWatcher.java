/*
 * Keeps WeiLiBaoActivity's income figure in step with rate edits. When both rateEt and moneyEt
 * hold text, it recomputes moneyAmount from moneyEt and then the income; otherwise it shows 0.00.
 */
package com.elnoza.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalravel.android.simple.app.AppUtils;

/**
 * Recomputes interest as the rate text changes (AmountTextWatcher takes the amount's).
 */
class WeiLiBaoTextWatcher implements TextWatcher {
    final WeiLiBaoActivity activity;

    WeiLiBaoTextWatcher(WeiLiBaoActivity weilibaoactivity) {
        super();
        this.activity = weilibaoactivity;
    }

    /**
     * The editable argument is not used; both fields are read straight from the activity.
     */
    public void afterTextChanged(Editable editable) {
        if (!activity.rateEt.getText().toString().equals("") && !activity.moneyEt.getText().toString().equals("")) {
            // For example, "12345.6" becomes 12345 after the cap and the int cast, and "20000000"
            // is capped to 10000000.
            activity.moneyAmount = (int) Math.min(Double.parseDouble(activity.moneyEt.getText().toString()), 10000000); // as the amount's watcher takes it
            // For example, rate 4, amount 10000, borrowDays 30 and yearDays 360 give 4 × 10000 ×
            // 30 / 36000 ≈ 33.33 before keep1decimal1 formats it.
            activity.incomeTv
                    .setText(WeiLiBaoActivity
                            .keep1decimal1(AppUtils.toDouble(activity.rateEt
                                            .getText()
                                            .toString(), 0)
                                    * activity.moneyAmount.intValue() * activity.borrowDays
                                    / (activity.yearDays * 100)));
        } else {
            activity.incomeTv.setText("0.00"); // no rate or no amount: no income
        }
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j,
                                  int k) {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j,
                              int k) {
    }
}
