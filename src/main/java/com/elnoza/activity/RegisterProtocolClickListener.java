/*
 * Opens the registration agreement page bundled in the app's assets in AboutWebActivity. The file
 * URL and the screen title are passed as the "url" and "title" extras.
 */
package com.elnoza.activity;

import android.content.Intent;
import android.view.View;

class RegisterProtocolClickListener implements android.view.View.OnClickListener {
    final RegisterActivity activity;

    RegisterProtocolClickListener(RegisterActivity registeractivity) {
        this.activity = registeractivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(
                this.activity, AboutWebActivity.class);
        intent.putExtra("url",
                "file:///android_asset/tzt_register_protocol.html");
        intent.putExtra("title", "微证券用户注册协议");
        this.activity.startActivity(intent);
    }
}
