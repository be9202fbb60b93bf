/*
 * Click handler that opens the phone dialer with a fixed number filled in; ACTION_DIAL only shows
 * the number and leaves placing the call to the user.
 */
package com.elnoza.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RecoverPswCallPhoneListener implements android.view.View.OnClickListener {
    final Activity activity;

    /**
     * Any Activity works here, since the handler only calls startActivity on it.
     */
    RecoverPswCallPhoneListener(Activity recoverpswactivity) {
        super();
        this.activity = recoverpswactivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:4000000000"));
        this.activity.startActivity(intent);
    }
}
