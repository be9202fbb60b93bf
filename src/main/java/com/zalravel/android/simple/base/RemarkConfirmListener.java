/*
 * Handles confirm on a ChoiceDialog's remark option. When the add-remark box is ticked, it appends
 * a remark line to the owner's remarkText and passes the result to the target page's sendRemark.
 * It then dismisses the dialog whether or not a remark was sent.
 */
package com.zalravel.android.simple.base;

import android.view.View;

import com.zalravel.android.simple.layout.BasePage;

class RemarkConfirmListener implements View.OnClickListener {
    final ChoiceDialog owner;
    private final View target;

    RemarkConfirmListener(final ChoiceDialog owner, final View target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onClick(final View v) {
        if(v != null) {
            if (owner.addRemarkCheck.isChecked()) {
                ChoiceDialog choicedialog = owner;
                // The result is stored back on the owner. For example, "abc" with input "hi"
                // becomes "abc\r\nremark=hi", and with the include box unticked it ends in
                // "remark=". target must be a BasePage or the cast below throws.
                choicedialog.remarkText = (new StringBuilder())
                        .append(choicedialog.remarkText)
                        .append("\r\nremark=")
                        .append(owner.includeInputCheck.isChecked()? owner.inputField.getText() : "")
                        .toString();
                ((BasePage)target).sendRemark(owner.targetIndex, true, owner.remarkText);
            }
            owner.dialog.dismiss();
        }
    }
}
