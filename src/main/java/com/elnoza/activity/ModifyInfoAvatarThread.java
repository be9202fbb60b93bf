/*
 * Background thread that downloads the avatar at AppSession.imagePath into ModifyInfoActivity's
 * photoBitmap. It then posts message 1 to that activity's handler, so the UI thread can use the
 * bitmap once it is set.
 */
package com.elnoza.activity;

import android.os.Message;

import com.elnoza.manager.AppHelper;
import com.zalravel.android.simple.app.AppSession;

class ModifyInfoAvatarThread extends Thread {
    final ModifyInfoActivity activity;

    ModifyInfoAvatarThread(ModifyInfoActivity modifyinfoactivity) {
        super();
        this.activity = modifyinfoactivity;
    }

    public void run() {
        super.run();
        // Only non-empty paths starting with "http" are fetched, which covers https too; for any
        // other path nothing is downloaded and no message is sent.
        if (AppSession.imagePath != null && !"".equals(AppSession.imagePath) && !"null".equals(AppSession.imagePath) && AppSession.imagePath.startsWith("http")) {
            this.activity.photoBitmap = AppHelper
                    .downloadImage(AppSession.imagePath);
            this.activity.handler.sendMessage(Message.obtain(
                    this.activity.handler, 1));
        }
    }
}
