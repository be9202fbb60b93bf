package com.elnoza.view.xlistview;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新、上拉（或点击底部）加载更多的ListView
 */
public class XListView extends ListView {

	/**
	 * 刷新与加载更多的回调
	 */
	public interface a_2 {
		/** 下拉刷新 */
		void a();

		/** 加载更多 */
		void b();
	}

	private static final float PULL_RATIO = 1.8f;

	private a_2 listener;
	private LinearLayout headerView;
	private TextView headerText;
	private TextView headerTime;
	private TextView footerView;
	private int refreshHeight;
	private boolean refreshEnabled = true;
	private boolean loadMoreEnabled = true;
	private boolean refreshing;
	private boolean loading;
	private float lastY = -1;
	private float downY;
	private String timeKey = "";

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		refreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		headerView = new LinearLayout(context);
		headerView.setOrientation(LinearLayout.VERTICAL);
		headerView.setGravity(Gravity.CENTER);
		headerText = new TextView(context);
		headerText.setText("下拉刷新");
		headerTime = new TextView(context);
		headerTime.setTextSize(12);
		headerView.addView(headerText);
		headerView.addView(headerTime);
		headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(headerView, null, false);
		setHeaderHeight(0);

		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setPadding(padding, padding, padding, padding);
		footerView.setText("查看更多");
		footerView.setOnClickListener(new FooterClickListener(this));
		addFooterView(footerView, null, false);
	}

	public void setRefreshEnabled(boolean enabled) {
		refreshEnabled = enabled;
		if (!enabled) {
			setHeaderHeight(0);
		}
	}

	public void setLoadMoreEnabled(boolean enabled) {
		loadMoreEnabled = enabled;
		footerView.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	/**
	 * 设置回调
	 */
	public void a(a_2 listener) {
		this.listener = listener;
	}

	/**
	 * 设置保存"最后更新时间"所用的键（每个列表一个）
	 */
	public void a(String key) {
		timeKey = key;
		String time = prefs().getString(timeKey, "");
		headerTime.setText(time.equals("") ? "" : "最后更新: " + time);
	}

	/**
	 * 结束刷新和加载
	 */
	public void d() {
		if (refreshing) {
			refreshing = false;
			String time = new SimpleDateFormat("MM-dd HH:mm").format(new Date());
			prefs().edit().putString(timeKey, time).commit();
			headerTime.setText("最后更新: " + time);
		}
		headerText.setText("下拉刷新");
		setHeaderHeight(0);
		loading = false;
		footerView.setText("查看更多");
	}

	/**
	 * 设置底部文字
	 */
	public void b(String text) {
		footerView.setText(text);
	}

	private SharedPreferences prefs() {
		return getContext().getSharedPreferences("xlistview", Context.MODE_PRIVATE);
	}

	private int getHeaderHeight() {
		return headerView.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		AbsListView.LayoutParams lp = (AbsListView.LayoutParams) headerView.getLayoutParams();
		lp.height = Math.max(0, height);
		headerView.setLayoutParams(lp);
		// a list measures a row of height 0 by its content: the texts go while the header is closed
		int shown = lp.height > 0 ? View.VISIBLE : View.GONE;
		headerText.setVisibility(shown);
		headerTime.setVisibility(shown);
	}

	void startLoadMore() {
		if (!loadMoreEnabled || loading || refreshing || listener == null) {
			return;
		}
		loading = true;
		footerView.setText("正在加载...");
		listener.b();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			downY = lastY;
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY == -1) {
				lastY = ev.getRawY();
				downY = lastY;
			}
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (refreshEnabled && !refreshing && getFirstVisiblePosition() == 0
					&& (getHeaderHeight() > 0 || deltaY > 0)) {
				setHeaderHeight(getHeaderHeight() + (int) (deltaY / PULL_RATIO));
				headerText.setText(getHeaderHeight() > refreshHeight ? "松开刷新" : "下拉刷新");
				setSelection(0);
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
				return true;
			}
			break;
		default:
			lastY = -1;
			if (refreshEnabled && !refreshing && getHeaderHeight() > 0) {
				if (getHeaderHeight() > refreshHeight && listener != null) {
					refreshing = true;
					headerText.setText("正在刷新...");
					setHeaderHeight(refreshHeight);
					listener.a();
				} else {
					setHeaderHeight(0);
				}
			} else if (downY - ev.getRawY() > refreshHeight / 2 && getAdapter() != null
					&& getLastVisiblePosition() >= getAdapter().getCount() - 1) {
				startLoadMore();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
