/*
 * Reacts to edits of one code input in FuturesSettingLayout: a six-character entry that differs
 * from the layout's lastCode4 is passed to handleSettingView in mode 1, while a shorter non-empty
 * entry makes the layout clear its state.
 */
package com.zalravel.android.simple.layout;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalravel.android.simple.base.tztEditText;

/**
 * Watches a code input of the futures setting layout.
 */
class CodeTextWatcher implements TextWatcher {

    private final tztEditText input;
    final FuturesSettingLayout outer;

    CodeTextWatcher(FuturesSettingLayout layout, tztEditText edit) {
        this.outer = layout;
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
        if (this.input != null) {
            String text = this.input.getText().toString();
            // Only exactly six characters trigger handling; an empty field or a seventh character
            // matches neither branch, so nothing happens.
            if (text != null && text.length() == 6 && !text.equals(this.outer.lastCode4)) {
                this.outer.handleSettingView(this.input, 1, "");
            } else if (text.length() > 0 && text.length() < 6) {
                this.outer.clearState();
            }
        }
    }
}
