package com.zalravel.android.simple.base;

import android.view.View;
import android.widget.EditText;

/**
 * Reports focus changes of an edit box to its page.
 */
class FocusListener implements View.OnFocusChangeListener {
    final PageLayout owner;
    final EditText edit;

    FocusListener(PageLayout owner, EditText edit) {
        this.owner = owner;
        this.edit = edit;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        owner.applyEditFocus(edit, hasFocus);
        if (hasFocus && edit instanceof tztEditText) {
            owner.onEditTextFocus((tztEditText) edit);
        }
    }
}
