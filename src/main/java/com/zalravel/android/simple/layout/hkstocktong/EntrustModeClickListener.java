/*
 * Click handler for an HkStockTradePage's entrust-mode control. It focuses entrustView, then
 * offers the entrust methods in a ChoiceDialog with id 950, or shows dialog 941 when
 * entrustMethods is null.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.base.ChoiceDialog;

class EntrustModeClickListener implements View.OnClickListener {
    EntrustModeClickListener(HkStockTradePage hkStockTradePage) {
        this.page = hkStockTradePage;
    }

    final HkStockTradePage page;

    @Override
    public void onClick(View v) {
        page.entrustView.setFocusable(true);
        page.entrustView.setFocusableInTouchMode(true);
        page.entrustView.requestFocus();
        if (page.entrustMethods != null) {
            // Column 0 of each entrustMethods row becomes one dialog item; a zero-length array
            // gives the dialog an empty list.
            String[] it = new String[page.entrustMethods.length];
            for (int i = 0; i < page.entrustMethods.length; i++) {
                it[i] = page.entrustMethods[i][0];
            }
            new ChoiceDialog(AppSession.activity, page.selfView, 950, "选择委托方式",
                    it);
            // refreshEntrust runs as soon as the dialog is constructed, not after an item is
            // chosen.
            page.refreshEntrust();
        } else {
            page.startDialog(941, "", "", 3);
        }
    }
}
