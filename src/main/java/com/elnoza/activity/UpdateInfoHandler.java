/*
 * Handler that closes UpdateInfoActivity's loading dialog for any message. For what == 1 it also
 * shows message.obj's text as a toast.
 */
package com.elnoza.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UpdateInfoHandler extends Handler {
    final UpdateInfoActivity activity;

    UpdateInfoHandler(UpdateInfoActivity updateinfoactivity) {
        super();
        this.activity = updateinfoactivity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                this.activity.loadingDialog
                        .dismiss();
                // For what 1, obj must be non-null because toString is called on it. Duration 1 is
                // Toast.LENGTH_LONG, and the toast uses the application context.
                Toast.makeText(this.activity.getApplication(), message.obj
                        .toString(), 1).show();
                return;
            default:
                this.activity.loadingDialog
                        .dismiss();
                return;
        }
    }
}
