package com.zalravel.android.simple.layout.hkstocktong;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.LinkedList;

/**
 * The fixed pages of the order page's quote pager.
 */
public class HqPagerAdapter extends PagerAdapter {
	LinkedList<View> pages;

	public HqPagerAdapter(LinkedList<View> pages) {
		this.pages = pages == null ? new LinkedList<View>() : pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View page = pages.get(position);
		if (page.getParent() == null) {
			((ViewPager) container).addView(page);
		}
		return page;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
