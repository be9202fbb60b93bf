/*
 * Cancels an APK download from a dialog button: it closes the dialog and sets the launcher's
 * cancelled flag, which ApkDownloadTask checks after each written chunk.
 */
package com.zalravel.android.simple.layout;

import android.content.DialogInterface;

class CancelClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final ActionLauncher launcher;

    CancelClickListener(ActionLauncher launcher)
    {
        this.launcher = launcher;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton)
    {
        dialog.dismiss();
        launcher.cancelled = true;
    }
}
