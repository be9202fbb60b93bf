package com.zalravel.android.simple.base;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class EndTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final EndTimePickerListener owner;

    EndTimeSetListener(final EndTimePickerListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeSet(final TimePicker timePicker, final int hour, final int minute) {
        // Shows the formatted time, then stores hour and minute so that the next picker opens at
        // the chosen value.
        owner.owner.endTimeText.setText(owner.owner.formatTime(hour, minute));
        owner.owner.endHour = hour;
        owner.owner.endMinute = minute;
    }
}
