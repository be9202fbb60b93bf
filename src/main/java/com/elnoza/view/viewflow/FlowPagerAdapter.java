package com.elnoza.view.viewflow;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 把列表适配器的项循环地当作页
 */
class FlowPagerAdapter extends PagerAdapter {
	private static final int LOOPS = 1000;
	private final BaseAdapter adapter;

	FlowPagerAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	int getRealCount() {
		return adapter.getCount();
	}

	@Override
	public int getCount() {
		int real = adapter.getCount();
		return real <= 1 ? real : real * LOOPS;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = adapter.getView(position % adapter.getCount(), null, container);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
