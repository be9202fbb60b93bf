package com.zalravel.android.simple.base;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A click on the edit box gives it the focus and opens the soft keyboard for it.
 */
class ClickHandler implements View.OnClickListener {
    final tztEditText owner;

    ClickHandler(tztEditText owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.requestFocus();
        InputMethodManager imm = (InputMethodManager) owner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(owner, 0);
        }
    }
}
