package com.zalravel.android.simple.tool.scrollerview;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/** Shows the scroller's pages, one per position. */
class ScrollerPageAdapter extends PagerAdapter {
	final TztScrollerLayout owner;

	ScrollerPageAdapter(TztScrollerLayout owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = owner.pages.get(position);
		if (page.getParent() != null)
			((ViewGroup) page.getParent()).removeView(page);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
