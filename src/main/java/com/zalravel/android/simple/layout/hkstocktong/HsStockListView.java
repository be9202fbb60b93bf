package com.zalravel.android.simple.layout.hkstocktong;

import android.content.Context;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;

/**
 * 沪深 board (1191): the Shanghai/Shenzhen overview of indices, hot sectors and rankings.
 */
public class HsStockListView extends MarketOverviewPage {

	public HsStockListView(Context context, View parent, int pageType, PageRect pageRect) {
		super(context, parent, pageType, pageRect);
	}
}
