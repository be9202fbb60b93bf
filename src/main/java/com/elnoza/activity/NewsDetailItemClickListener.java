/*
 * Tapping a related-read row reopens NewsDetailActivity for that item. The row position indexes
 * the activity's comments list, and that RelatedRead's id is passed as a string "id" extra.
 */
package com.elnoza.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.token.RelatedRead;

class NewsDetailItemClickListener implements AdapterView.OnItemClickListener {
    final NewsDetailActivity activity;

    NewsDetailItemClickListener(NewsDetailActivity newsdetailactivity) {
        this.activity = newsdetailactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent = new Intent(this.activity, NewsDetailActivity.class);
        intent.putExtra("id",
                (new StringBuilder(String.valueOf(((RelatedRead) this.activity.comments
                        .get(i)).getId())))
                        .toString());
        // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(0x10000000);
        // The current detail screen finishes before the new one starts, so back skips it.
        this.activity.finish();
        this.activity.startActivity(intent);
    }
}
