package com.elnoza.adapter;

import android.content.Context;

import com.elnoza.channel.ChannelItem;

import java.util.List;

/**
 * 我的频道适配器
 */
public class UserChannelAdapter extends ChannelAdapterBase {

	public UserChannelAdapter(Context context, List<ChannelItem> items) {
		super(context, items);
	}

	/**
	 * 拖动排序：把from位置的频道移到to位置
	 */
	public void exchange(int from, int to) {
		if (from == to || from < 0 || to < 0 || from >= items.size() || to >= items.size()) {
			return;
		}
		ChannelItem item = items.remove(from);
		items.add(to, item);
		notifyDataSetChanged();
	}
}
