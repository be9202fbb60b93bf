/*
 * Opens a ChoiceDialog on the quote settings page listing paramValues as text, under code 3, and
 * requests a redraw right after the dialog is constructed.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.base.ChoiceDialog;

class FontSizeClickListener implements View.OnClickListener {

    final QuoteSettingPage owner;

    FontSizeClickListener(QuoteSettingPage quoteSettingPage) {
        owner = quoteSettingPage;
    }

    @Override
    public void onClick(View v) {
        String[] ss = new String[owner.paramValues.length];
        for (int i = 0; i < owner.paramValues.length; i++) {
            // Concatenating with an empty string turns each value into its string form.
            ss[i] = owner.paramValues[i] + "";
        }
        new ChoiceDialog(AppSession.activity, owner.selfView, 3, "行情字体", ss);

        owner.requestRedraw();
    }
}
