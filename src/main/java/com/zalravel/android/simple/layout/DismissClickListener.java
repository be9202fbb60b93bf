/*
 * Dialog button handler whose click does nothing but dismiss the dialog that raised it.
 */
package com.zalravel.android.simple.layout;

import android.content.DialogInterface;

class DismissClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final ActionLauncher launcher;
    DismissClickListener(ActionLauncher launcher)
    {
        this.launcher = launcher;
    }
    @Override
    public void onClick(DialogInterface dialog, int whichButton)
    {
        dialog.dismiss();
    }
}
