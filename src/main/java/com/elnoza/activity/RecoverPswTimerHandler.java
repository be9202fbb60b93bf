/*
 * Handler that hides RecoverPswActivity2's loading indicator on every message, whatever its what
 * value or payload.
 */
package com.elnoza.activity;

import android.os.Handler;
import android.os.Message;

class RecoverPswTimerHandler extends Handler {
    final RecoverPswActivity2 activity;

    RecoverPswTimerHandler(RecoverPswActivity2 recoverpswactivity2) {
        super();
        this.activity = recoverpswactivity2;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        this.activity.hideLoading();
    }
}
