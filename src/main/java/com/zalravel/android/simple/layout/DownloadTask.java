/*
 * Runs a direct file download off the UI thread for a FileDownloadPage; on any exception it
 * dismisses the page's progress dialog and shows a toast on the UI thread.
 */
package com.zalravel.android.simple.layout;

import android.widget.Toast;

import com.zalravel.android.simple.app.AppSession;

class DownloadTask implements Runnable {

    final FileDownloadPage owner;

    DownloadTask(FileDownloadPage filedownloadpage) {
        owner = filedownloadpage;
    }

    @Override
    public void run() {
        try {
            // The URL comes from the page's params: either a parsed URL entry or the whole raw
            // constructor string.
            owner.resolveOpenMode((String) owner.params.get("URL"));
        } catch (Exception ex) {
            ex.printStackTrace();
            AppSession.activity.runOnUiThread(new Runnable() { // queued after the dialog that createReq shows
                @Override
                public void run() {
                    owner.progressDialog.dismiss();
                    Toast.makeText(owner.getContext(), "文件下载失败", Toast.LENGTH_SHORT).show(); // this page's own messages show nothing
                }
            });
        }
    }
}
