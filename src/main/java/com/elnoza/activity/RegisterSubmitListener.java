/*
 * Validates the registration form on submit and calls RegisterActivity.register only when every
 * check passes. The keyboard is hidden first. With agreeBox unchecked nothing else happens and no
 * message is shown. The checks run in order and stop at the first failure, which shows a short
 * toast.
 */
package com.elnoza.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.zalravel.android.simple.app.AppUtils;

class RegisterSubmitListener implements android.view.View.OnClickListener {
    final RegisterActivity activity;

    RegisterSubmitListener(RegisterActivity registeractivity) {
        this.activity = registeractivity;
    }

    /**
     * Using the submit button's window token hides the soft keyboard whichever field had focus.
     */
    public void onClick(View view) {
        ((InputMethodManager) this.activity.getSystemService("input_method"))
                .hideSoftInputFromWindow(this.activity.submitButton.getWindowToken(),
                        0);
        if (this.activity.agreeBox.isChecked()) {
            // Order of checks: the mobile number must be valid; activity.mobile must end with the
            // typed number, otherwise the user is told to request a new code; the password must be
            // non-empty; the code must equal checkCode and be at least 5 characters; the trimmed
            // referral code must be at most 6 characters, so "1234567" is rejected.
            if (!AppUtils.isMobileNumber(this.activity.telEdit
                    .getText().toString()))
                Toast.makeText(this.activity.context,
                        "手机号码不正确", 0).show();
            else if (!this.activity.mobile
                    .endsWith(this.activity.telEdit.getText()
                            .toString()))
                Toast.makeText(
                        this.activity.context,
                        "当前输入号码请重新获取验证码", 0)
                        .show();
            else if (this.activity.passwordEdit.getText()
                    .toString().equals("")
                    || this.activity.passwordEdit.getText()
                    .toString() == null)
                Toast.makeText(this.activity.context,
                        "密码不能为空", 0).show();
            else if (!this.activity.checkCode
                    .equals(this.activity.codeEdit.getText()
                            .toString())
                    || TextUtils.isEmpty(this.activity.codeEdit
                    .getText().toString())
                    || this.activity.codeEdit.getText()
                    .toString().length() < 5)
                Toast.makeText(this.activity.context,
                        "验证码输入不正确", 0).show();
            else if (this.activity.referralEdit
                    .getText().toString().trim().length() > 6)
                Toast.makeText(this.activity.context,
                        "推荐码不能超过六位", 0).show();
            else
                this.activity.register();
        }
    }
}
