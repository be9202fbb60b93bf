package com.zalravel.android.simple.tool;

import java.util.List;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.base.StockItem;
import com.zalravel.android.simple.layout.SelfStockPage;
import com.zalravel.android.simple.layout.StockSearchPage;

/** Rows of stocks (name, code) for the framework's stock lists. */
public class StockListAdapter extends BaseAdapter {

	private final Context context;
	private List<StockItem> items;
	/** The self-stock editor whose rows also offer 删除 (onItemSelected) and 置顶 (moveItemToTop), else null. */
	private final SelfStockPage editor;
	/** The stock search whose rows also offer adding to and taking off the self-stocks (toggleSelfStock), else null. */
	private final StockSearchPage search;
	/** Page id of the list's page. */
	private final int pageId;

	public StockListAdapter(Context context, ListView listView, List<StockItem> items, int pageId) {
		this.context = context;
		this.items = items;
		this.pageId = pageId;
		Object owner = listView instanceof DragListView ? ((DragListView) listView).getOwner() : null;
		this.editor = owner instanceof SelfStockPage ? (SelfStockPage) owner : null;
		this.search = owner instanceof StockSearchPage ? (StockSearchPage) owner : null;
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
			// the editor's header gives 名称代码 half the row and 删除, 置顶, 拖动 a sixth each
			float nameWeight = editor == null ? 1 : 1.5f;
			TextView name = new TextView(context);
			name.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, nameWeight));
			TextView code = new TextView(context);
			code.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, nameWeight));
			row.addView(name);
			row.addView(code);
			for (int i = 0; editor != null && i < 3; i++) {
				TextView action = new TextView(context);
				// the 拖动 cell is the handle DragListView picks the row up by
				action.setText(i == 0 ? "\u5220\u9664" : i == 1 ? "\u7f6e\u9876" : "\u2261");
				action.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
				action.setTextColor(AppUtils.riseColor);
				action.setGravity(Gravity.CENTER);
				row.addView(action);
			}
			if (search != null) {
				ImageView toggle = new ImageView(context);
				toggle.setId(AppUtils.getViewId(context, "tzt_querystock_list_col3"));
				row.addView(toggle);
			}
		}
		StockItem item = items.get(position);
		TextView name = (TextView) row.getChildAt(0);
		TextView code = (TextView) row.getChildAt(1);
		// the self-stock pages keep the stock's name as its label and its market type as name
		name.setText(AppUtils.isEmpty(item.label) ? item.name : item.label);
		code.setText(item.code);
		name.setTextColor(AppUtils.textColor);
		code.setTextColor(AppUtils.secondaryColor);
		row.setTag(item.code);
		if (editor != null) {
			row.getChildAt(2).setOnClickListener(new RowActionListener(editor, item, -1));
			row.getChildAt(3).setOnClickListener(new RowActionListener(editor, item, position));
		}
		if (search != null) {
			// the page's add or jian icon of the row's stock as it is now; none on its label rows
			ImageView toggle = (ImageView) row.getChildAt(2);
			int icon = AppUtils.isEmpty(item.code) ? 0
					: search.getToggleIcon(new StockInfo(item.name, item.code, String.valueOf(item.market)));
			toggle.setImageResource(icon);
			toggle.setVisibility(icon == 0 ? View.GONE : View.VISIBLE);
			toggle.setTag(item.code);
			toggle.setOnClickListener(new SelfStockToggleListener(search, item, position));
		}
		return row;
	}

	/** Drops the editor's row dragged from one place at another, in the shared list too, and saves the list as 置顶 does. */
	void moveItem(int from, int to) {
		AppSession.infoItems.add(to, AppSession.infoItems.remove(from));
		items.add(to, items.remove(from));
		editor.controller.uploadStockList(AppSession.infoItems, 25, false);
		notifyDataSetChanged();
	}
}
