/*
 * Click handler that closes the share dialog's window when one was built, and does nothing when it
 * is still null.
 */
package com.zalravel.android.simple.tool.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ShareRemarkDialog outer;

    CloseClickListener(ShareRemarkDialog dialog) {
        this.outer = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.outer.dialog != null) {
            this.outer.dialog.dismiss();
        }
    }
}
