/*
 * Serves both picker icons on the settings form and tells them apart by view id: the row icon
 * opens a picker over paramNames, and the interval icon opens one over the refresh intervals.
 * Picks go to the page's shared select listeners, which update lastHeight or lastCode. The page's
 * context must be an Activity, because both dialogs are built from it.
 */
package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;

import com.elnoza.R;
import com.weldevel.view.ArrayListPickerDialog;
import com.weldevel.view.ListPickerDialog;

class ParamClickListener implements View.OnClickListener {
    ArrayListPickerDialog paramDialog;
    ListPickerDialog refreshDialog;
    final QuoteSettingPage page;

    ParamClickListener(QuoteSettingPage quoteSettingPage) {
        this.page = quoteSettingPage;
    }

    /**
     * Each dialog is created once and reused. Each opens at the page's choice for it: the row at
     * lastHeight, the interval at lastCode. Interval labels are rebuilt on each click, but only the
     * first set is used.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.parames_img:
                if (this.paramDialog == null) {
                    this.paramDialog = new ArrayListPickerDialog((Activity) this.page.getContext(), this.page.paramNames, this.page.paramsText);
                    this.paramDialog.setOnSelectedListener(this.page.paramSelectListener);
                    this.paramDialog.showAt(this.page.lastHeight);
                    return;
                }
                this.paramDialog.showAt(this.page.lastHeight);
                return;
            case R.id.refresh_img:
                // Labels append the seconds sign to each interval, so 15 becomes 15秒, the same
                // labels that RefreshIntervalListener builds.
                String[] strArr = new String[this.page.refreshIntervals.length];
                for (int i = 0; i < this.page.refreshIntervals.length; i++) {
                    strArr[i] = this.page.refreshIntervals[i] + "秒";
                }
                if (this.refreshDialog == null) {
                    this.refreshDialog = new ListPickerDialog((Activity) this.page.getContext(), strArr, this.page.refreshText);
                    this.refreshDialog.setOnSelectedListener(this.page.refreshSelectListener);
                    this.refreshDialog.showAt(this.page.lastCode);
                    return;
                }
                this.refreshDialog.showAt(this.page.lastCode);
                return;
            default:
                return;
        }
    }
}
