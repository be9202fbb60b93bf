package com.zalravel.android.simple.layout.hkstocktong;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;

import java.util.ArrayList;
import java.util.List;

/**
 * 港股深度: the HK stock's ten-level quote (16013, for accounts allowed to see it) and its broker
 * queue (20184, Grid rows "buyBroker|sellBroker") in a popup; the queue refreshes on the timer
 * while the refresh toggle is on.
 */
public class DepthPage extends PageLayout {
	public boolean toggleOn = false;
	public PopupWindow queuePopup;
	public Button toggleButton;
	public ExpandableListView leftList;
	public ExpandableListView rightList;
	public DepthListAdapter leftAdapter;
	public DepthListAdapter rightAdapter;
	public int margin;
	public TextView titleBar;
	/** The stock shown, as the page was opened for it (FormBase's statics change with other pages). */
	public String stockCode = FormBase.stockCode;
	public String stockName = FormBase.stockName;

	public DepthPage(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageRect, pageType, false);
		margin = appState.toPixels(5);
	}

	@Override
	public void onLayoutReady() {
		removeAllViews();
		setOrientation(LinearLayout.VERTICAL);
		titleBar = createTitleView(stockName + " " + stockCode);
		addView(titleBar);
		LinearLayout bar = new LinearLayout(getContext());
		Button tenLevel = createButton("十档行情", LinearLayout.LayoutParams.WRAP_CONTENT, 0);
		tenLevel.setTag("to10dang");
		tenLevel.setOnClickListener(new DepthMenuClickListener(this));
		bar.addView(tenLevel);
		toggleButton = createButton("买卖经纪", LinearLayout.LayoutParams.WRAP_CONTENT, 0);
		toggleButton.setTag("weituolist");
		toggleButton.setOnClickListener(new DepthMenuClickListener(this));
		bar.addView(toggleButton);
		Button on = createButton("自动刷新", LinearLayout.LayoutParams.WRAP_CONTENT, 0);
		on.setOnClickListener(new EnableToggleClickListener(this));
		bar.addView(on);
		Button off = createButton("停止刷新", LinearLayout.LayoutParams.WRAP_CONTENT, 0);
		off.setOnClickListener(new DisableToggleClickListener(this));
		bar.addView(off);
		addView(bar);
	}

	/** The refresh toggle changed: the queue is asked again, and on the timer while on. */
	public void requestData(TztRequest request) {
		setPendingRequest(request);
		if (toggleOn) {
			startPollTimer(this, AppUtils.pollInterval);
		} else {
			CancelRefreshTimer();
		}
		createReq(true);
	}

	@Override
	public void createReq(boolean auto) {
		if (titleBar == null) {
			onLayoutReady();
		}
		if (queuePopup != null) {
			TztRequest request = new TztRequest(20184, 0, this);
			request.silent = auto;
			request.sendRequest();
		}
	}

	@Override
	public byte[] setData(TztRequest request) {
		request.addParam("StockCode", stockCode);
		return null;
	}

	@Override
	public void getData(TztRequest request) {
		if (request.action != 20184 || leftAdapter == null || rightAdapter == null) {
			return;
		}
		String grid = request.responseData.getString("Grid");
		List<String> buy = new ArrayList<String>();
		List<String> sell = new ArrayList<String>();
		if (!AppUtils.isEmpty(grid)) {
			String[][] rows = TztRequest.parseLines(grid, TztRequest.countChar(grid, '\n') + 1);
			for (int i = 0; rows != null && i < rows.length; i++) {
				if (rows[i] == null) {
					continue;
				}
				if (rows[i].length > 0 && !AppUtils.isEmpty(rows[i][0])) {
					buy.add(rows[i][0]);
				}
				if (rows[i].length > 1 && !AppUtils.isEmpty(rows[i][1])) {
					sell.add(rows[i][1]);
				}
			}
		}
		AppSession.activity.runOnUiThread(new QueueRefreshRunnable(this, buy, sell)); // the lists' rows change on the UI thread
	}

	/** The brokers of one side of the queue. */
	public class DepthListAdapter extends BaseExpandableListAdapter {
		public List<String> items = new ArrayList<String>();

		@Override
		public int getGroupCount() {
			return items.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return 0;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return items.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
			text.setText(items.get(groupPosition));
			text.setTextColor(-1);
			text.setTextSize(appState.middleFontSize);
			return text;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}
	}
}
