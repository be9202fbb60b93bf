/*
 * Opens a date picker seeded with the owning TellerMoneyPage's stored year, month and day, and
 * passes the chosen date to that page's dateSetListener.
 */
package com.zalravel.android.simple.layout;

import android.app.DatePickerDialog;
import android.view.View;

import com.zalravel.android.simple.app.AppSession;

class DatePickerClickListener implements View.OnClickListener {
    DatePickerClickListener(TellerMoneyPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // While a request is in progress the click is ignored and no picker opens.
        if (!TellerMoneyPage.requestInProgress) {
            DatePickerDialog dialog = new DatePickerDialog(AppSession.activity, owner.dateSetListener, owner.year, owner.month, owner.day);
            dialog.show();
        }
    }

    final TellerMoneyPage owner;
}
