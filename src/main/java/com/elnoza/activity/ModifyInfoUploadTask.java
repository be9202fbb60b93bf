/*
 * Runnable that fetches the Weibo user profile for the uid in the activity's access token and
 * reports the result to a new WeiboUserInfoListener of that activity.
 */
package com.elnoza.activity;

import com.elnoza.news.UserInfoFetcher;

class ModifyInfoUploadTask implements Runnable {
    final ModifyInfoActivity.WeiboLoginListener holder;

    ModifyInfoUploadTask(ModifyInfoActivity.WeiboLoginListener listener) {
        super();
        this.holder = listener;
    }

    /**
     * The uid string goes through Long.valueOf, so a uid that is not a number throws
     * NumberFormatException.
     */
    public void run() {
        (new UserInfoFetcher(this.holder.activity,
                "YOUR_WEIBO_APP_KEY", this.holder.activity.accessToken))
                .fetch(Long.valueOf(this.holder.activity.accessToken.getUid()), this.holder.activity.new WeiboUserInfoListener());
    }
}
