package com.elnoza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnoza.R;
import com.elnoza.channel.ChannelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道格子适配器：新加入的最后一项在动画结束前隐藏，待移出的一项在动画结束后删除
 */
abstract class ChannelAdapterBase extends BaseAdapter {
	private Context context;
	List<ChannelItem> items;
	private boolean visible = true;
	private int removePosition = -1;

	ChannelAdapterBase(Context context, List<ChannelItem> items) {
		this.context = context;
		this.items = items == null ? new ArrayList<ChannelItem>() : items;
	}

	public List<ChannelItem> getItems() {
		return items;
	}

	public ChannelItem getItemAt(int position) {
		return items.get(position);
	}

	/**
	 * 是否可编辑（false时新加入的项先不显示）
	 */
	public void setEditable(boolean editable) {
		this.visible = editable;
	}

	public void addItem(ChannelItem item) {
		items.add(item);
		notifyDataSetChanged();
	}

	public void setRemovePosition(int position) {
		this.removePosition = position;
		notifyDataSetChanged();
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void remove() {
		if (removePosition >= 0 && removePosition < items.size()) {
			items.remove(removePosition);
		}
		removePosition = -1;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public ChannelItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.channel_item, parent, false);
		TextView textView = (TextView) view.findViewById(R.id.text_item);
		textView.setText(items.get(position).name);
		if ((!visible && position == items.size() - 1) || position == removePosition) {
			textView.setText("");
			view.setVisibility(View.INVISIBLE);
		}
		return view;
	}
}
