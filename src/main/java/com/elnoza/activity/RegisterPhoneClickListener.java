/*
 * Opens the dialer with a fixed number filled in. The activity is started through the activity's
 * context field rather than the activity itself; RegisterPhoneSpan does the same from text.
 */
package com.elnoza.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RegisterPhoneClickListener implements android.view.View.OnClickListener {
    final RegisterActivity activity;

    RegisterPhoneClickListener(RegisterActivity registeractivity) {
        this.activity = registeractivity;
    }

    public void onClick(View view) {
        android.net.Uri uri = Uri.parse("tel:4000000000");
        Intent intent = new Intent("android.intent.action.DIAL", uri);
        activity.context.startActivity(intent);
    }
}
