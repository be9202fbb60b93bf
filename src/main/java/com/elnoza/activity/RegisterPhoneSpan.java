/*
 * Clickable text span that opens the dialer with the same fixed number as
 * RegisterPhoneClickListener, so a number inside a run of text can be tapped.
 */
package com.elnoza.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

class RegisterPhoneSpan extends ClickableSpan {
    final RegisterActivity activity;

    RegisterPhoneSpan(RegisterActivity registeractivity) {
        super();
        this.activity = registeractivity;
    }

    public void onClick(View view) {
        android.net.Uri uri = Uri.parse("tel:4000000000");
        Intent intent = new Intent("android.intent.action.DIAL", uri);
        activity.context.startActivity(intent);
    }
}
