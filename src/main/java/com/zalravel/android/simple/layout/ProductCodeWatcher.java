/*
 * Reacts to the trade page's product code field with the same six-character, once-per-new-value
 * trigger as the code watcher. It does not run an isValid check on the text, it records the value
 * in lastProductCode, and on success it calls only onCodeInput, without createReq.
 */
package com.zalravel.android.simple.layout;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.base.tztEditText;

class ProductCodeWatcher implements TextWatcher {
    final TradePage page;
    private final tztEditText codeField;

    ProductCodeWatcher(TradePage tradePage, tztEditText editText) {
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
        // Ignored unless this watcher's field is the page's current productCodeEdit.
        if (this.codeField == this.page.productCodeEdit) {
            String obj = this.codeField.getText().toString();
            if (obj.length() >= 6 && !obj.equals(this.page.lastProductCode)) {
                // Stored before the finance-code check, so a rejected value is not warned about
                // again until the text changes.
                this.page.lastProductCode = obj;
                if (AppUtils.isValid(this.page.appState.pageParam)
                        && !AppUtils.isFinanceProductCode(this.codeField.getText().toString(), false)) {
                    this.page.startDialog(941, this.page.sharedSettings.currentTitle, "请输入正确的蓝海理财产品代码!", 1);
                } else {
                    this.page.onCodeInput();
                }
            }
        }
    }
}
