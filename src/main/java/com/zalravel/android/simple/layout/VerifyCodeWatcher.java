/*
 * Tracks edits of VerifyPage's codeField and mirrors each change into codeHint. A numeric entry of
 * six or more characters that differs from currentCode becomes the new currentCode, clears ready,
 * sends a request and hides the keyboard; a shorter numeric entry clears the code state. A
 * non-numeric entry of six or more characters raises an error dialog instead.
 */
package com.zalravel.android.simple.layout;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.base.tztEditText;

/**
 * Watches the page's code field and requests data once a full code has been typed.
 */
class VerifyCodeWatcher implements TextWatcher {

    private final tztEditText input;
    final VerifyPage owner;

    VerifyCodeWatcher(VerifyPage page, tztEditText edit) {
        this.owner = page;
        this.input = edit;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The text is read before the field check, so input must be non-null even when it is not
        // codeField.
        String text = this.input.getText().toString();

        if (this.input == this.owner.codeField) {
            if (this.owner.codeHint != null) {
                this.owner.codeHint.setText(text);
            }

            if (AppUtils.isNumeric(text)) {
                // A repeated code returns early and skips refreshView; e.g. changing "123456" to
                // "123457" sends a request, and going back to "123456" sends again because
                // currentCode is then "123457".
                if (text.length() >= 6 && !text.equals(this.owner.currentCode)) {
                    this.owner.currentCode = text;
                    this.owner.ready = false;
                    this.owner.createReq(false);
                    this.owner.appState.hideKeyboard();
                    this.owner.onValidCode();
                } else if (text.length() >= 6) {
                    return;
                } else {
                    this.owner.clearCodeState();
                    this.owner.resetState();
                }
            } else if (text.length() >= 6) {
                // Returns before refreshView, so the view stays as it was.
                this.owner.startDialog(941, "", "请输入正确的代码!", 1);
                return;
            } else {
                this.owner.resetState();
            }

            this.owner.refreshView();
        }
    }
}
