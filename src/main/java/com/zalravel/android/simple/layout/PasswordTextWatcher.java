/*
 * Mirrors typed password text into the page's stored fields, and undoes any change that makes the
 * text invalid by setting the box back to the last accepted value held on the page. Each instance
 * watches one edit box, matched by identity against the page's three fields. Only onTextChanged
 * acts; the other two callbacks are empty.
 */
package com.zalravel.android.simple.layout;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.base.tztEditText;

class PasswordTextWatcher implements TextWatcher {
    final ChangePasswordPage o;
    private final tztEditText editText;

    PasswordTextWatcher(ChangePasswordPage o, tztEditText editText) {
        this.o = o;
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String input = editText.getText().toString(); // 输入内容
        // 输入不合法时恢复为上次的内容
        if (AppSession.clientConfig.platformId == 2700 || AppSession.clientConfig.platformId == 2702) {
            // The old password is tracked only on 2700 and 2702, the only platforms where
            // onLayoutReady attaches this watcher to it.
            if (editText == o.oldPasswordEdit) {
                // Empty text is always accepted, so clearing the box clears the stored value;
                // otherwise AppUtils.isValidInput decides.
                if (AppUtils.isEmpty(input) || AppUtils.isValidInput(input)) {
                    o.oldPassword = input;
                }
                else {
                    // Reverting through setText fires this callback again, now with the stored
                    // text.
                    o.oldPasswordEdit.setText(o.oldPassword);
                }
            }
        }
        if (AppSession.clientConfig.platformId == 2700
                || AppSession.clientConfig.platformId == 2702
                || AppSession.clientConfig.platformId == 2100
                || AppSession.clientConfig.platformId == 2101) {
            if (editText == o.newPasswordEdit) {
                if (AppUtils.isEmpty(input) || AppUtils.isValidInput(input)) {
                    o.newPassword = input;
                }
                else {
                    o.newPasswordEdit.setText(o.newPassword);
                }
            }
            else if (editText == o.confirmPasswordEdit) {
                if (AppUtils.isEmpty(input) || AppUtils.isValidInput(input)) {
                    o.confirmPassword = input;
                }
                else {
                    o.confirmPasswordEdit.setText(o.confirmPassword);
                }
            }
            // A redraw is requested after every change on these four platforms, including reverts.
            o.requestRedraw();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
    }

    @Override
    public void afterTextChanged(Editable s) {
        
    }
}
