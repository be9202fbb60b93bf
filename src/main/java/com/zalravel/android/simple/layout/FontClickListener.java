/*
 * Opens a choice dialog that lists paramValues as plain number labels (10 through 20) under dialog
 * id 2, then redraws the page. Id 2 is the id that QuoteSettingPage.DealDialogAction handles by
 * storing the picked index in lastStatus.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.base.ChoiceDialog;

class FontClickListener implements View.OnClickListener {
    final QuoteSettingPage page;

    FontClickListener(QuoteSettingPage quoteSettingPage) {
        this.page = quoteSettingPage;
    }

    @Override
    public void onClick(View view) {
        String[] strArr = new String[this.page.paramValues.length];
        for (int i = 0; i < this.page.paramValues.length; i++) {
            strArr[i] = this.page.paramValues[i] + "";
        }
        new ChoiceDialog(AppSession.activity, this.page.selfView, 2, "通用字体", strArr);
        this.page.requestRedraw();
    }
}
