package com.elnoza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.token.News;
import com.elnoza.R;
import com.elnoza.manager.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表适配器
 */
public class ProductListAdapter extends BaseAdapter {
	private Context context;
	private List<News> items = new ArrayList<News>();

	public ProductListAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List<News> items) {
		this.items = new ArrayList<News>(items);
		notifyDataSetChanged();
	}

	public void addItems(List<News> items) {
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public News getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
		}
		News news = items.get(position);
		((TextView) convertView.findViewById(R.id.news_title)).setText(news.getTitle());
		((TextView) convertView.findViewById(R.id.news_source)).setText(news.getSourceName() == null ? "" : news.getSourceName());
		((TextView) convertView.findViewById(R.id.news_time)).setText(news.getPubTime() > 0 ? TimeUtils.getTimeAgo(news.getPubTime()) : "");
		ImageView imageView = (ImageView) convertView.findViewById(R.id.news_img);
		if (news.getImgUrlSize() > 0) {
			imageView.setVisibility(View.VISIBLE);
			NewsImageLoader.display(context, news.getImgUrl().get(0), imageView);
		} else {
			imageView.setVisibility(View.GONE);
		}
		convertView.setOnClickListener(new NewsClickListener(context, news));
		return convertView;
	}
}
