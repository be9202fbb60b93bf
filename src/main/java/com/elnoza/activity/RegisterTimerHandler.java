/*
 * Handler that hides RegisterActivity's loading indicator for every message it receives, ignoring
 * what and obj.
 */
package com.elnoza.activity;

import android.os.Handler;
import android.os.Message;

class RegisterTimerHandler extends Handler {
    final RegisterActivity activity;

    RegisterTimerHandler(RegisterActivity registeractivity) {
        super();
        this.activity = registeractivity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        this.activity.hideLoading();
    }
}
