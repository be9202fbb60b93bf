/*
 * Posted to the UI thread from createReq, it creates and shows the download progress dialog and
 * stores it on the page, where onRequestDone and DownloadTask dismiss it.
 */
package com.zalravel.android.simple.layout;

import android.app.ProgressDialog;

class ProgressDialogTask implements Runnable {

    final FileDownloadPage owner;

    ProgressDialogTask(FileDownloadPage filedownloadpage) {
        owner = filedownloadpage;
    }

    @Override
    public void run() {
        owner.progressDialog = new ProgressDialog(owner.context);
        owner.progressDialog.setMessage("\u6B63\u5728\u4E0B\u8F7D\u6587\u4EF6");
        owner.progressDialog.show();
    }

}
