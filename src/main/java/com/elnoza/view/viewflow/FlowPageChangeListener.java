package com.elnoza.view.viewflow;

import android.support.v4.view.ViewPager;

// 翻页时更新指示器
class FlowPageChangeListener implements ViewPager.OnPageChangeListener {
	private final ViewFlow viewFlow;

	FlowPageChangeListener(ViewFlow viewFlow) {
		this.viewFlow = viewFlow;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		viewFlow.updateIndicator(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
