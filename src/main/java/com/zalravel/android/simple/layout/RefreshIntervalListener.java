/*
 * Opens a choice dialog of the refresh intervals labelled in seconds, such as 15秒, under dialog id
 * 1, then redraws the page. DealDialogAction handles id 1 by setting lastCode and updating the
 * interval label.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.base.ChoiceDialog;

class RefreshIntervalListener implements View.OnClickListener {
    final QuoteSettingPage page;

    RefreshIntervalListener(QuoteSettingPage quoteSettingPage) {
        this.page = quoteSettingPage;
    }

    @Override
    public void onClick(View view) {
        String[] strArr = new String[this.page.refreshIntervals.length];
        for (int i = 0; i < this.page.refreshIntervals.length; i++) {
            strArr[i] = this.page.refreshIntervals[i] + "秒";
        }
        new ChoiceDialog(AppSession.activity, this.page.selfView, 1, "行情刷新间隔", strArr);
        this.page.requestRedraw();
    }
}
