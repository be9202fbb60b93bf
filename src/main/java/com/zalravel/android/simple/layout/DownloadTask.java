package com.zalravel.android.simple.layout;

class DownloadTask implements Runnable {

    final FileDownloadPage owner;

    DownloadTask(FileDownloadPage filedownloadpage) {
        owner = filedownloadpage;
    }

    @Override
    public void run() {
        try {
            owner.resolveOpenMode((String) owner.params.get("URL"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
