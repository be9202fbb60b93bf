package com.elnoza.adapter;

import android.content.Context;

import com.elnoza.channel.ChannelItem;

import java.util.List;

/**
 * 其他频道适配器
 */
public class OtherChannelAdapter extends ChannelAdapterBase {

	public OtherChannelAdapter(Context context, List<ChannelItem> items) {
		super(context, items);
	}
}
