/*
 * Opens a ChoiceDialog on the quote settings page offering fuquanNames, under code 11, and
 * requests a redraw as soon as the dialog is constructed.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.base.ChoiceDialog;

class ResetAdjustClickListener implements View.OnClickListener {

    final QuoteSettingPage owner;

    ResetAdjustClickListener(QuoteSettingPage quoteSettingPage) {
        owner = quoteSettingPage;
    }

    @Override
    public void onClick(View v) {
        new ChoiceDialog(AppSession.activity, owner.selfView, 11, "除复权设置", owner.fuquanNames);

        owner.requestRedraw();
    }
}
