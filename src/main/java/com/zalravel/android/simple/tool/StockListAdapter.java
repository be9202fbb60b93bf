package com.zalravel.android.simple.tool;

import java.util.List;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.base.StockItem;

/** Rows of stocks (name, code) for the framework's stock lists. */
public class StockListAdapter extends BaseAdapter {

	private final Context context;
	private List<StockItem> items;
	/** Page id of the list's page. */
	private final int pageId;

	public StockListAdapter(Context context, ListView listView, List<StockItem> items, int pageId) {
		this.context = context;
		this.items = items;
		this.pageId = pageId;
	}

	public List<StockItem> getItems() {
		return items;
	}

	public void setItems(List<StockItem> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : null;
		if (row == null) {
			row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(AppUtils.baseSpacing, AppUtils.baseSpacing, AppUtils.baseSpacing, AppUtils.baseSpacing);
			TextView name = new TextView(context);
			name.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			TextView code = new TextView(context);
			code.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			row.addView(name);
			row.addView(code);
		}
		StockItem item = items.get(position);
		TextView name = (TextView) row.getChildAt(0);
		TextView code = (TextView) row.getChildAt(1);
		name.setText(item.name);
		code.setText(item.code);
		name.setTextColor(AppUtils.textColor);
		code.setTextColor(AppUtils.secondaryColor);
		row.setTag(item.code);
		return row;
	}
}
