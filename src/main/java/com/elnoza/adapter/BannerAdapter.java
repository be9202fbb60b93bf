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

import java.util.List;

/**
 * 新闻列表顶部轮播图适配器
 */
public class BannerAdapter extends BaseAdapter {
	private Context context;
	private List<News> items;

	public BannerAdapter(Context context, List<News> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public News getItem(int position) {
		return items.get(position % items.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_banner, parent, false);
		}
		News news = getItem(position);
		((TextView) convertView.findViewById(R.id.banner_title)).setText(news.getTitle());
		ImageView imageView = (ImageView) convertView.findViewById(R.id.banner_img);
		if (news.getImgUrlSize() > 0) {
			NewsImageLoader.display(context, news.getImgUrl().get(0), imageView);
		}
		convertView.setOnClickListener(new NewsClickListener(context, news));
		return convertView;
	}
}
