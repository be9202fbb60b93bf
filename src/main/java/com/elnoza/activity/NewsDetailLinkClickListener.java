/*
 * Opens the news item's source URL in WebActivity when the view is clicked, passing the address as
 * the "url" extra.
 */
package com.elnoza.activity;

import android.content.Intent;
import android.view.View;

class NewsDetailLinkClickListener implements android.view.View.OnClickListener {
    final NewsDetailActivity activity;

    NewsDetailLinkClickListener(NewsDetailActivity newsdetailactivity) {
        this.activity = newsdetailactivity;
    }

    public void onClick(View view) {
        // Nothing happens when no detail is loaded or its source URL is an empty string.
        if (this.activity.newsDetail.getNewsDetail() != null
                && !this.activity.newsDetail.getNewsDetail().getSourceUrl()
                .equals("")) {
            Intent intent = new Intent(
                    this.activity, WebActivity.class);
            intent.putExtra("url", this.activity.newsDetail
                    .getNewsDetail().getSourceUrl());
            this.activity.startActivity(intent);
        }
    }
}
