/*
 * Watches the trade page's code field and reacts once per new code of at least six characters. If
 * the text passes isValid and differs from the last code handled, it either warns that the text is
 * not a finance product code or asks the page to rebuild its request and handle the new code. The
 * last accepted code is kept on the page in lastCode, which is shared state that stops the same
 * text from firing twice.
 */
package com.zalravel.android.simple.layout;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.base.tztEditText;

class CodeInputWatcher implements TextWatcher {
    final TradePage page;
    private final tztEditText codeField;

    CodeInputWatcher(TradePage tradePage, tztEditText editText) {
        this.page = tradePage;
        this.codeField = editText;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Acts only while this watcher's field is still the page's current code field.
        if (this.codeField == this.page.codeEdit) {
            String obj = this.codeField.getText().toString();
            if (AppUtils.isValid(obj)) {
                // Example: typing 12345 does nothing, the sixth character triggers handling once,
                // and re-entering the same six characters is skipped because lastCode already
                // matches.
                if (obj.length() >= 6 && !obj.equals(this.page.lastCode) && this.codeField.getId() == this.page.codeEdit.getId()) {
                    // lastCode is recorded before the product-code check, so a rejected code is
                    // not warned about again until the text changes.
                    this.page.lastCode = obj;
                    // When pageParam passes AppUtils.isValid, only text accepted by
                    // AppUtils.isFinanceProductCode goes on to createReq and onCodeInput.
                    if (AppUtils.isValid(this.page.appState.pageParam)
                            && !AppUtils.isFinanceProductCode(this.codeField.getText().toString(), false)) {
                        this.page.startDialog(941, this.page.sharedSettings.currentTitle, "请输入正确的蓝海理财产品代码!", 1);
                    } else {
                        this.page.createReq(true);
                        this.page.onCodeInput();
                    }
                }
            } else if (obj.length() >= 6) {
                this.page.startDialog(941, this.page.sharedSettings.currentTitle, "请输入正确的代码!", 1);
            }
        }
    }
}
