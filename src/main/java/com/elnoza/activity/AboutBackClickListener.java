/*
 * Click handler for a view in AboutActivity that opens WelcomeActivity, using the About activity
 * as the intent's context.
 */
package com.elnoza.activity;

import android.content.Intent;
import android.view.View;

class AboutBackClickListener implements android.view.View.OnClickListener {
    final AboutActivity activity;

    AboutBackClickListener(AboutActivity aboutactivity) {
        this.activity = aboutactivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity,
                WelcomeActivity.class);
        activity.startActivity(intent);
    }
}
