package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.ListState;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;

import java.util.ArrayList;

/**
 * A side page of the landscape quote (1016 minutes, 1020 ticks, 1024 details): the rows of its
 * action for the stock; a tapped row is handed to the page that holds it (lastPage).
 */
public class TrendPage extends PageLayout {
	public View lastPage;
	public ListState pageInfo;
	public StockInfo stockInfo;
	public TrendHeaderView header;
	ListView listView;
	ArrayAdapter<String> rows;

	public TrendPage(Activity activity, View parent, TrendLandScapeLayout layout, int pageType, PageRect pageRect,
			TrendHeaderView header, StockInfo stockInfo) {
		super(activity, parent, pageRect, pageType, false);
		this.lastPage = layout;
		this.header = header;
		this.stockInfo = stockInfo;
		pageInfo = pageState;
		rows = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
		listView = new ListView(activity);
		listView.setAdapter(rows);
		listView.setOnItemClickListener(new TrendItemClickListener(this));
		addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}

	/** Asks the page's rows (the request given only marks who asked). */
	public void requestData(TztRequest request) {
		sendRequest(false);
	}

	/** A refresh (TrendRefreshTask): the rows are asked again, silently. */
	public void sendRequest(TztRequest request) {
		sendRequest(true);
	}

	public void sendRequest(boolean silent) {
		TztRequest request = new TztRequest(pageState.pageType, 0, this);
		request.silent = silent;
		request.sendRequest();
	}

	@Override
	public void createReq(boolean auto) {
		sendRequest(auto);
	}

	@Override
	public byte[] setData(TztRequest request) {
		request.addParam("StockCode", stockInfo == null ? "" : stockInfo.code);
		return null;
	}

	@Override
	public void getData(TztRequest request) {
		String grid = request.responseData.getString("Grid");
		final ArrayList<String> lines = new ArrayList<String>();
		if (!AppUtils.isEmpty(grid)) {
			String[][] table = TztRequest.parseLines(grid, TztRequest.countChar(grid, '\n') + 1);
			for (int i = 0; table != null && i < table.length; i++) {
				if (table[i] != null) {
					lines.add(android.text.TextUtils.join("  ", table[i]));
				}
			}
		}
		AppSession.activity.runOnUiThread(new TrendRowsRunnable(this, lines));
	}

	void showRows(ArrayList<String> lines) {
		rows.clear();
		for (int i = 0; i < lines.size(); i++) {
			rows.add(lines.get(i));
		}
		rows.notifyDataSetChanged();
	}
}
