/*
 * Stores the date picked in the dialog on the owning TellerMoneyPage, then redraws the text view
 * tagged tellermoney_ht_tellermoneydate from those fields.
 */
package com.zalravel.android.simple.layout;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

class DatePickerDateSetListener implements DatePickerDialog.OnDateSetListener {
    DatePickerDateSetListener(TellerMoneyPage owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        owner.year = year;
        // monthOfYear is zero-based, as DatePicker reports it, and is stored unchanged.
        owner.month = monthOfYear;
        owner.day = dayOfMonth;
        owner.updateDateText((TextView) owner.findViewWithTag("tellermoney_ht_tellermoneydate"));
    }

    final TellerMoneyPage owner;
}
