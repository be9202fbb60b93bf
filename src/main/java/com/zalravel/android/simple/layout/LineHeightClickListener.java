/*
 * Opens a ChoiceDialog on the quote settings page listing sizeValues as text, under code 5, then
 * requests a redraw right after the dialog is constructed.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.base.ChoiceDialog;

class LineHeightClickListener implements View.OnClickListener {

    final QuoteSettingPage owner;

    LineHeightClickListener(QuoteSettingPage quoteSettingPage) {
        owner = quoteSettingPage;
    }

    @Override
    public void onClick(View v) {
        String[] ss1 = new String[owner.sizeValues.length];
        for (int i = 0; i < owner.sizeValues.length; i++) {
            // Each value is turned into its string form by concatenation.
            ss1[i] = owner.sizeValues[i] + "";
        }
        new ChoiceDialog(AppSession.activity, owner.selfView, 5, "行高设置", ss1);

        owner.requestRedraw();
    }
}
