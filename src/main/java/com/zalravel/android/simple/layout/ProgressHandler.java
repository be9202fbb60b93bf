/*
 * Applies download progress to the launcher's views on the handler's own thread. Message 1 copies
 * launcher.progress into the progress bar; message 2 closes the progress dialog and then runs the
 * launcher's finish step; other codes are ignored.
 */
package com.zalravel.android.simple.layout;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler
{
    final ActionLauncher launcher;
    ProgressHandler(ActionLauncher launcher)
    {
        this.launcher = launcher;
    }
    @Override
    public void handleMessage(Message m)
    {
        switch (m.what)
        {
            case 1:
                launcher.progressBar.setProgress(launcher.progress);
                break;
            case 2:
                launcher.progressDialog.dismiss();
                launcher.onDownloadFinished();
                break;
            default:
                break;
        }
    }
}
