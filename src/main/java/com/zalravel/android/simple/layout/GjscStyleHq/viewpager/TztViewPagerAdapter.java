/*
 * Feeds the ViewPager an endless run of positions that cycle through one fixed list of page views,
 * so swiping never reaches an end and each view serves every position equal to its index modulo
 * the list size.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.viewpager;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.LinkedList;

public class TztViewPagerAdapter extends PagerAdapter {
	protected TztViewPager owner;
	private LinkedList<View> pageViews;
	
	public TztViewPagerAdapter(TztViewPager owner){
		this.owner = owner;
	}
	public LinkedList<View> getPageViews(){
		return pageViews;
	}
	public void setPageViews(LinkedList<View> pageViews){
		this.pageViews = pageViews;
		if(this.pageViews == null)
		{
			this.pageViews = new LinkedList<View>();
		}
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		// 页面不移除，由 instantiateItem 重新挂载
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// Needs a non-empty list. A view may still be attached for another position, so it is
		// detached before being re-added, since a view can have only one parent.
		int item = position%pageViews.size();
		if(pageViews.get(item).getParent() != null){
			((ViewPager)container).removeView(pageViews.get(item));
		}
		((ViewPager)container).addView(pageViews.get(item),0);
		
		return pageViews.get(item);
	}

	/**
	 *  判断instantiateItem(View, int)函数所返回来的Key与一个页面视图是否是 原来那个key。
	 */
	@Override
	public boolean isViewFromObject(View view, Object key) {
		return view == key;
	}
}
