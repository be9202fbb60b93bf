/*
 * Receives the time picked in the dialog opened by StartTimePickerListener and writes it back to
 * that listener's ChoiceDialog. The time is formatted into timeText, then kept as startHour and
 * startMinute, so the next picker opens at the chosen time.
 */
package com.zalravel.android.simple.base;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class StartTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final StartTimePickerListener owner;

    StartTimeSetListener(final StartTimePickerListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeSet(final TimePicker timePicker, final int hour, final int minute) {
        owner.owner.timeText.setText(owner.owner.formatTime(hour, minute));
        owner.owner.startHour = hour;
        owner.owner.startMinute = minute;
    }
}
