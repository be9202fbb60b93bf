/*
 * Opens a 24-hour TimePickerDialog on the session activity, starting at the owner dialog's
 * startHour and startMinute, and hands the chosen time to a StartTimeSetListener that wraps this
 * listener.
 */
package com.zalravel.android.simple.base;

import android.app.TimePickerDialog;
import android.view.View;

import com.zalravel.android.simple.app.AppSession;

class StartTimePickerListener implements View.OnClickListener {
    final ChoiceDialog owner;

    StartTimePickerListener(final ChoiceDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        new TimePickerDialog(AppSession.activity, new StartTimeSetListener(this), owner.startHour, owner.startMinute, true).show();
    }
}
