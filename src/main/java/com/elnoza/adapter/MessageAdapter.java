package com.elnoza.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 消息中心列表适配器
 */
public class MessageAdapter extends ArrayAdapter<String> {

	public MessageAdapter(Context context, List<String> messages) {
		super(context, android.R.layout.simple_list_item_1, messages);
	}
}
