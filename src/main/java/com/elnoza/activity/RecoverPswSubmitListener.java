/*
 * Submits a new password on the recovery screen. It requires a non-empty entry in telEdit that
 * matches passwordEdit, then shows loading and sends a TztRequest with the mobile number from the
 * launching intent and the new password.
 */
package com.elnoza.activity;

import android.view.View;
import android.widget.Toast;

import com.zalravel.android.simple.app.TztRequest;

class RecoverPswSubmitListener implements android.view.View.OnClickListener {
    final RecoverPswActivity2 activity;

    RecoverPswSubmitListener(RecoverPswActivity2 recoverpswactivity2) {
        this.activity = recoverpswactivity2;
    }

    public void onClick(View view) {
        if (this.activity.telEdit.getText().length() == 0) {
            // Toast duration 0 is Toast.LENGTH_SHORT; the method returns without checking the
            // second field.
            Toast.makeText(this.activity, "请输入新密码", 0).show();
            return;
        }
        if (this.activity.telEdit.getText().toString().equals(this.activity.passwordEdit.getText().toString())) {
            activity.showLoading();
            TztRequest request = new TztRequest(46153, 1, this.activity);
            request.addParam("funcNo", "408104");
            // The mobile number is read from the extras of the intent that started the activity,
            // so that intent must carry extras with "mobile".
            request.addParam("mobile", this.activity.getIntent().getExtras().getString("mobile"));
            request.addParam("password", this.activity.telEdit.getText().toString());
            if (request != null) {
                // silent is cleared before sending the request.
                request.silent = false;
                request.sendRequest();
                return;
            }
        } else {
            Toast.makeText(this.activity,
                    "两次密码输入不一致，请重新输入", 0).show();

            // On a mismatch both fields are cleared, so the user has to type both again.
            this.activity.telEdit.setText("");
            this.activity.passwordEdit.setText("");
        }
    }
}
