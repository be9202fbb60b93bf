/*
 * Handles a click on a HistoryTrendView bottom button. It finds the button's row by matching its
 * tag against each index, reads that row's action code, and calls showPreviousDay for 1113 or
 * showNextDay for 1114.
 */
package com.zalravel.android.simple.layout;

import android.view.View;
import android.widget.Button;

import com.zalravel.android.simple.app.AppUtils;

class TrendTabClickListener implements View.OnClickListener {
    final HistoryTrendView this_;
    private final Button button;

    TrendTabClickListener(HistoryTrendView historyTrendView, Button button) {
        this_ = historyTrendView;
        this.button = button;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int i = 0;
        for (int i2 = 0; i2 < this_.buttons.size(); i2++) {
            // If no index matches, i stays 0 and the first row's action runs.
            if (this.button.getTag().toString().equals(new StringBuilder(String.valueOf(i2)).toString())) {
                i = i2;
            }
        }
        int action = AppUtils.parseInt(this_.buttonConfigs[i][1]);
        if (action > 0) {
            if (action == 1113) {
                this_.trendView.showPreviousDay();
            } else if (action == 1114) {
                this_.trendView.showNextDay();
            }
        }
    }
}
