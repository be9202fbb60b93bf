package com.zalravel.android.simple.layout.hkstocktong;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.zalravel.android.simple.layout.GjscStyleHq.TradeOrderView;

/**
 * The swiping quote pager of the order page (持仓, 明细, today's orders). While the order page's inputs
 * take the touches (swipe off), the pager leaves them to its children.
 */
public class htscStyleHqViewPage extends Gjviewpager {
	TradeOrderView owner;
	boolean swipeEnabled;
	ViewPager pager;

	public htscStyleHqViewPage(Context context, TradeOrderView owner, boolean swipeEnabled) {
		super(context, null);
		this.owner = owner;
		this.swipeEnabled = swipeEnabled;
	}

	/** The pager whose swipes this view passes on (itself for a top-level pager). */
	public void setPager(ViewPager pager) {
		this.pager = pager;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return swipeEnabled && pager != null && super.onInterceptTouchEvent(event);
	}
}
