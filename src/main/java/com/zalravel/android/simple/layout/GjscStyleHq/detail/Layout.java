package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.base.PageRect;

/**
 * The quote header of the stock detail (1257): the stock's info panel. baseHeight is the part of
 * its height that is not split into its four rows (the panel's topOffset), so that StockDetailPage
 * shows whole rows (StockInfoPanel.getLayoutMode tells how many).
 */
public class Layout extends StockInfoPanel {
	public static int baseHeight = StockInfoPanel.topOffset;

	public Layout(Activity activity, View view, StockDetailPage host, int pageType, PageRect rect, StockInfo stockKey) {
		super(activity, view, host, pageType, rect, stockKey);
	}
}
