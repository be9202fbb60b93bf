/*
 * Opens a 24-hour TimePickerDialog on the session activity, starting at the owner dialog's endHour
 * and endMinute, and hands the chosen time to an EndTimeSetListener that wraps this listener.
 */
package com.zalravel.android.simple.base;

import android.app.TimePickerDialog;
import android.view.View;

import com.zalravel.android.simple.app.AppSession;

class EndTimePickerListener implements View.OnClickListener {
    final ChoiceDialog owner;

    EndTimePickerListener(final ChoiceDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        new TimePickerDialog(AppSession.activity, new EndTimeSetListener(this), owner.endHour, owner.endMinute, true).show();
    }
}
