/*
 * Click handler for the five sell and five buy rows of WeiLiBaoActivity. Tapping a row copies that
 * row's rate text into rateEt. The expected income is then recomputed from rateEt, moneyAmount,
 * borrowDays and yearDays and shown in incomeTv. WeiLiBaoTextWatcher applies the same formula when
 * the rate text changes.
 */
package com.elnoza.activity;

import android.view.View;

import com.elnoza.R;

class WeiLiBaoClickListener implements android.view.View.OnClickListener {
    final WeiLiBaoActivity activity;

    WeiLiBaoClickListener(WeiLiBaoActivity weilibaoactivity) {
        this.activity = weilibaoactivity;
    }

    public void onClick(View view) {
        // A click on any other view id skips the copy but still reaches the income recomputation
        // below.
        switch (view.getId()) {
            default:
                break;

            case R.id.sell_ll_5:
                // Text containing "-" is never copied, so rateEt keeps its previous value; each of
                // the ten rows uses the same test.
                if (!activity.sell15Tv.getText().toString().contains("-")) {
                    activity.rateEt.setText(activity.sell15Tv
                            .getText().toString());
                }
                break;

            case R.id.sell_ll_4:
                if (!activity.sell14Tv.getText().toString().contains("-")) {
                    activity.rateEt.setText(activity.sell14Tv
                            .getText().toString());
                }
                break;

            case R.id.sell_ll_3:
                if (!activity.sell13Tv.getText().toString().contains("-")) {
                    activity.rateEt.setText(activity.sell13Tv
                            .getText().toString());
                }
                break;

            case R.id.sell_ll_2:
                if (!activity.sell12Tv.getText().toString().contains("-")) {
                    activity.rateEt.setText(activity.sell12Tv
                            .getText().toString());
                }
                break;

            case R.id.sell_ll_1:
                if (!activity.sell11Tv.getText().toString().contains("-")) {
                    activity.rateEt.setText(activity.sell11Tv
                            .getText().toString());
                }
                break;

            case R.id.buy_ll_1:
                if (!activity.buy11Tv.getText().toString().contains("-")) {
                    activity.rateEt.setText(activity.buy11Tv.getText()
                            .toString());
                }
                break;

            case R.id.buy_ll_2:
                if (!activity.buy12Tv.getText().toString().contains("-")) {
                    activity.rateEt.setText(activity.buy12Tv.getText()
                            .toString());
                }
                break;

            case R.id.buy_ll_3:
                if (!activity.buy13Tv.getText().toString().contains("-")) {
                    activity.rateEt.setText(activity.buy13Tv.getText()
                            .toString());
                }
                break;

            case R.id.buy_ll_4:
                if (!activity.buy14Tv.getText().toString().contains("-")) {
                    activity.rateEt.setText(activity.buy14Tv.getText()
                            .toString());
                }
                break;

            case R.id.buy_ll_5:
                if (!activity.buy15Tv.getText().toString().contains("-")) {
                    activity.rateEt.setText(activity.buy15Tv.getText()
                            .toString());
                }
                break;
        }
        // interest = rate * amount * days / (days per year * 100)
        if (!activity.rateEt.getText().toString().equals("") && activity.moneyAmount.intValue() != 0) {
            // An empty rate or a zero amount leaves incomeTv as it was rather than resetting it.
            // For example, rate 3.5, amount 10000, borrowDays 7 and yearDays 365 give 3.5 × 10000
            // × 7 / 36500 ≈ 6.71, which keep1decimal1 formats for display.
            try {
                activity.incomeTv
                        .setText(WeiLiBaoActivity
                                .keep1decimal1(Double
                                        .parseDouble(activity.rateEt
                                                .getText()
                                                .toString())
                                        * activity.moneyAmount.intValue() * activity.borrowDays
                                        / (activity.yearDays * 100)));
            } catch (NumberFormatException e) {
                // Rate text is not a number; leave the income as it is.
            }
        }
    }
}
