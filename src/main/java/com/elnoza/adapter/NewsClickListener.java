package com.elnoza.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.token.News;
import com.elnoza.activity.NewsDetailActivity;
import com.elnoza.activity.SpecialTopicActivity;

// 新闻项点击：专题（type 3）打开专题列表，其他打开新闻详情
class NewsClickListener implements View.OnClickListener {
	private final Context context;
	private final News news;

	NewsClickListener(Context context, News news) {
		this.context = context;
		this.news = news;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context, news.getType() == 3 ? SpecialTopicActivity.class : NewsDetailActivity.class);
		intent.putExtra("id", String.valueOf(news.getId()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
