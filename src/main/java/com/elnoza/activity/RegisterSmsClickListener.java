/*
 * Requests an SMS verification code for the number in telEdit. An invalid mobile number shows a
 * toast; otherwise the code button gets a countdown and setSMSReq sends the request.
 */
package com.elnoza.activity;

import android.view.View;
import android.widget.Toast;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.base.PageLayout;

class RegisterSmsClickListener implements android.view.View.OnClickListener {
    final RegisterActivity activity;

    RegisterSmsClickListener(RegisterActivity registeractivity) {
        this.activity = registeractivity;
    }

    public void onClick(View view) {
        // While the shared static PageLayout.sending flag is true, a valid tap is ignored without
        // any message.
        if (!AppUtils.isMobileNumber(activity.telEdit.getText()
                .toString()))
            Toast.makeText(activity.context,
                    "手机号码不正确", 0).show();
        else if (!PageLayout.sending) {
            // 60 second countdown on the code button before another SMS can be requested
            activity.timer.bindButton(activity.codeButton, 60000L);
            // The countdown is bound and started before setSMSReq, so the button is already
            // counting when the request goes out.
            activity.timer.start();
            activity.setSMSReq();
        }
    }
}
