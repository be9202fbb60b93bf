/*
 * Shows a selection dialog of account entries when the trade page's view is clicked. It does
 * nothing while a send is in progress or the page has no account table, and it tells the page
 * through onChoiceShown once the dialog has been created.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.base.ChoiceDialog;

class AccountPickerListener implements View.OnClickListener {
    final TradePage page;

    AccountPickerListener(TradePage tradePage) {
        this.page = tradePage;
    }

    @Override
    public void onClick(View view) {
        // TradePage.sending is read through the class, so a send in progress on any TradePage
        // blocks the picker; a null accounts table also makes the click a no-op.
        if (!TradePage.sending && this.page.accounts != null) {
            // The first column of each account row is offered for selection
            String[] strArr = new String[this.page.accounts.length];
            for (int i = 0; i < this.page.accounts.length; i++) {
                strArr[i] = this.page.accounts[i][0];
            }
            new ChoiceDialog(AppSession.activity, this.page.selfView, 936, "选择账号", strArr);
            this.page.onChoiceShown();
        }
    }
}
