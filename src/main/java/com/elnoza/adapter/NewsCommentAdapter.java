package com.elnoza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.token.RelatedRead;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻详情的相关阅读列表适配器
 */
public class NewsCommentAdapter extends BaseAdapter {
	private Context context;
	private List<RelatedRead> items = new ArrayList<RelatedRead>();

	public NewsCommentAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<RelatedRead> items) {
		this.items = items == null ? new ArrayList<RelatedRead>() : items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public RelatedRead getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(items.get(position).getTitle());
		return convertView;
	}
}
