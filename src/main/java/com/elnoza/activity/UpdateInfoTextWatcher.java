/*
 * Marks UpdateInfoActivity as modified whenever the edited text differs from the activity's name,
 * and recolours the right button to match.
 */
package com.elnoza.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.elnoza.R;

class UpdateInfoTextWatcher implements TextWatcher {
    final UpdateInfoActivity activity;
    /**
     * Holds the full current text, taken in onTextChanged, which Android calls before
     * afterTextChanged for the same edit.
     */
    String lastText;

    UpdateInfoTextWatcher(UpdateInfoActivity updateinfoactivity) {
        super();
        this.activity = updateinfoactivity;
        this.lastText = "";
    }

    public void afterTextChanged(Editable editable) {
        // For example, with name "Li", typing "Lia" differs, so the button gets the beforename
        // colour and modified becomes true; deleting back to "Li" restores the aftername colour
        // and false.
        if (!activity.name.equals(this.lastText)) {
            activity.rightButton
                    .setTextColor(activity.getResources()
                            .getColor(
                                    R.color.beforename));
            activity.modified = true;
            return;
        }
        activity.rightButton
                .setTextColor(activity.getResources()
                        .getColor(R.color.aftername));
        activity.modified = false;
    }

    public void beforeTextChanged(CharSequence charsequence, int i,
                                  int j, int k) {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j,
                              int k) {
        this.lastText = charsequence.toString();
    }
}
