/*
 * Checks the push interval typed into a ChoiceDialog's input field after each edit. The text is
 * turned into minutes by AppUtils.parseMinutes, and a value outside the accepted range makes a new
 * warning ChoiceDialog on the given context and anchor.
 */
package com.zalravel.android.simple.base;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zalravel.android.simple.app.AppUtils;

class PushIntervalWatcher implements TextWatcher {
    final ChoiceDialog owner;
    private final Context context;
    private final View anchor;

    PushIntervalWatcher(final ChoiceDialog owner, final Context context, final View anchor) {
        this.owner = owner;
        this.context = context;
        this.anchor = anchor;
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        String str = owner.inputField.getText().toString();
        int value = AppUtils.parseMinutes(str);
        // Empty text skips the lower-bound warning. A parsed value of 11 fails the second test,
        // while 1 to 10 pass both without a dialog. Every edit that leaves an out-of-range value
        // builds another dialog.
        if (!AppUtils.isEmpty(str) && value < 1) {
            new ChoiceDialog(context, anchor, 0, "", "推送间隔必须大于1分钟", -1);
        }
        else if(value > 10) {
            new ChoiceDialog(context, anchor, 0, "", "推送间隔必须小于10分钟", -1);
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence charsequence, final int i, final int j, final int k) {
    }

    @Override
    public void onTextChanged(final CharSequence charsequence, final int i, final int j, final int k) {
    }

}
