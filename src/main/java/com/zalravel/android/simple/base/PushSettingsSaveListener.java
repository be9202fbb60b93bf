package com.zalravel.android.simple.base;

import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;

/**
 * 确定 of the push settings dialog: an interval of 1 to 10 minutes (PushIntervalWatcher tells
 * the others) is saved with the hours through AppSession.savePushSettings, read back by
 * loadSettings at the next start; another leaves the dialog open.
 */
class PushSettingsSaveListener implements View.OnClickListener {
    final ChoiceDialog owner;

    PushSettingsSaveListener(final ChoiceDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        int minutes = AppUtils.parseMinutes(owner.inputField.getText().toString());
        if (minutes < 1 || minutes > 10) {
            return;
        }
        AppSession session = AppSession.getInstance();
        session.pushTimeSpan = minutes;
        session.pushBeginDate = owner.timeText.getText().toString();
        session.pushEndDate = owner.endTimeText.getText().toString();
        session.savePushSettings();
        owner.dismiss();
    }
}
