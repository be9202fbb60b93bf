/*
 * On any key event this turns off cancelling of the share dialog. It returns false, so the event
 * is not consumed and default key handling still runs.
 */
package com.zalravel.android.simple.tool.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
    final ShareRemarkDialog outer;

    DialogKeyListener(ShareRemarkDialog dialog) {
        this.outer = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        this.outer.dialog.setCancelable(false);
        return false;
    }
}
