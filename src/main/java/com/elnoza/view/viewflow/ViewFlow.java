package com.elnoza.view.viewflow;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * 横向翻页的轮播视图：循环翻页、定时自动翻页、圆点指示
 */
public class ViewFlow extends ViewPager {
	private FlowPagerAdapter pagerAdapter;
	private CircleFlowIndicator indicator;
	private ListView parentListView;
	private int sideBuffer = 1;
	private long timeSpan = 3000L;
	private int pendingSelection;
	final Handler flowHandler = new Handler();
	private final AutoFlowRunnable autoFlow = new AutoFlowRunnable(this);
	private boolean autoFlowing;
	private float downX, downY;
	private final int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop() / 2;

	public ViewFlow(Context context) {
		super(context);
		setOnPageChangeListener(new FlowPageChangeListener(this));
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnPageChangeListener(new FlowPageChangeListener(this));
	}

	/**
	 * 设置实际的页数（指示器的圆点数）
	 */
	public void a(int sideBuffer) {
		this.sideBuffer = Math.max(1, sideBuffer);
		updateIndicator(getCurrentItem());
	}

	/**
	 * 开始自动翻页
	 */
	public void a() {
		autoFlowing = true;
		flowHandler.removeCallbacks(autoFlow);
		flowHandler.postDelayed(autoFlow, timeSpan);
	}

	public void a(CircleFlowIndicator indicator) {
		this.indicator = indicator;
	}

	/**
	 * 设置自动翻页间隔（毫秒）
	 */
	public void a(long timeSpan) {
		this.timeSpan = timeSpan;
	}

	/**
	 * 所在的列表，拖动时不让列表拦截手势
	 */
	public void a(ListView listView) {
		this.parentListView = listView;
	}

	public void setAdapter(BaseAdapter adapter) {
		pagerAdapter = new FlowPagerAdapter(adapter);
		super.setAdapter(pagerAdapter);
		setSelection(pendingSelection);
	}

	public void setSelection(int position) {
		pendingSelection = position;
		if (pagerAdapter != null && pagerAdapter.getRealCount() > 0) {
			int real = pagerAdapter.getRealCount();
			// 从中间开始，可以向两边循环翻页
			int middle = pagerAdapter.getCount() / 2;
			setCurrentItem(middle - middle % real + position % real, false);
			updateIndicator(getCurrentItem());
		}
	}

	long getTimeSpan() {
		return timeSpan;
	}

	boolean isAutoFlowing() {
		return autoFlowing;
	}

	void showNext() {
		if (pagerAdapter != null && pagerAdapter.getRealCount() > 1) {
			setCurrentItem(getCurrentItem() + 1, true);
		}
	}

	void updateIndicator(int position) {
		if (indicator != null && pagerAdapter != null && pagerAdapter.getRealCount() > 0) {
			int count = Math.min(sideBuffer, pagerAdapter.getRealCount());
			indicator.setCurrent(position % pagerAdapter.getRealCount() % count, count);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		} else if (parentListView != null && ev.getAction() == MotionEvent.ACTION_MOVE) {
			// while the drag goes more sideways than down the list keeps out of it; a vertical one it scrolls or pulls
			parentListView.requestDisallowInterceptTouchEvent(Math.abs(ev.getX() - downX) > Math.max(Math.abs(ev.getY() - downY), slop));
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		flowHandler.removeCallbacks(autoFlow);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (autoFlowing) {
			a();
		}
	}
}
