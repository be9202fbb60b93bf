/*
 * Confirm-button handler for the share dialog. When sharing is ticked, it appends the remark to
 * the dialog's content and sends that content through the owner, which must be a BasePage. It then
 * closes the dialog whenever the clicked view is non-null.
 */
package com.zalravel.android.simple.tool.dialog;

import android.view.View;

import com.zalravel.android.simple.layout.BasePage;

class ConfirmClickListener implements View.OnClickListener {
    final ShareRemarkDialog outer;
            private final View owner;

    ConfirmClickListener(ShareRemarkDialog dialog, View owner) {
        this.outer = dialog;
                this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            if (this.outer.shareCheck.isChecked()) {
                ShareRemarkDialog shareRemarkDialog = this.outer;
                // This changes the dialog's own content field. An unticked remark box still
                // appends remark= with an empty value after a CRLF.
                shareRemarkDialog.content += "\r\nremark=" + (this.outer.addRemarkCheck.isChecked() ? this.outer.remarkInput.getText() : "");
                ((BasePage) this.owner).sendRemark(this.outer.dialogId, true, this.outer.content);
            }
            this.outer.dialog.dismiss();
        }
    }
}
