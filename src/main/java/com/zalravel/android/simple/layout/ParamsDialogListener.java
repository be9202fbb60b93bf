/*
 * Opens a choice dialog of the row names under dialog id 12, then redraws. DealDialogAction treats
 * id 12 as a row switch and validates the current row through the editor fields before switching.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.base.ChoiceDialog;

class ParamsDialogListener implements View.OnClickListener {
    final QuoteSettingPage page;

    ParamsDialogListener(QuoteSettingPage quoteSettingPage) {
        this.page = quoteSettingPage;
    }

    @Override
    public void onClick(View view) {
        new ChoiceDialog(AppSession.activity, this.page.selfView, 12, "选择设置项", this.page.paramNames);
        this.page.requestRedraw();
    }
}
