/*
 * Handles a dialog's confirm button by dismissing the dialog and passing the string captured at
 * construction, unchanged, to the launcher's installApk.
 */
package com.zalravel.android.simple.layout;

import android.content.DialogInterface;

class ConfirmClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final ActionLauncher launcher;
    private final String text;

    ConfirmClickListener(ActionLauncher launcher, String s)
    {
        this.launcher = launcher;
        text = s;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton)
    {
        dialog.dismiss();
        launcher.installApk(text);
    }
}
