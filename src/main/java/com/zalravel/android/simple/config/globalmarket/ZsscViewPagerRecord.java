package com.zalravel.android.simple.config.globalmarket;

import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.layout.GjscStyleHq.detail.StockHqPage;
import com.zalravel.android.simple.layout.GjscStyleHq.viewpager.TztViewPager;
import com.zalravel.android.simple.layout.GjscStyleHq.viewpager.TztViewPagerController;

/**
 * Pager controller whose pages are HqPageSwitcher views for page id 1600.
 */
public class ZsscViewPagerRecord extends TztViewPagerController {

	public ZsscViewPagerRecord() {
	}
	public ZsscViewPagerRecord(TztViewPager tztViewPager, StockHqPage viewGroupBase, StockInfo[] pStockStruct,int nDefSel, int stockindex) {
		super(tztViewPager, viewGroupBase, pStockStruct, nDefSel,stockindex);
	}

	/**
	 * Example: with 5 stocks, stockindex 3 and nDefSel 1, page 0 shows stock 2 and page 3 wraps to
	 * stock 0. A negative offset wraps to the end of the array; the array must be non-empty, or the
	 * modulo throws.
	 */
	@Override
	protected View OnGetHqTrendLayout(PageRect pageRect, int i) {
		// page i shows the stock offset from the current one by its distance to the default page
		HqPageSwitcher trendLayout = new HqPageSwitcher(AppSession.activity, _vViewGroupBase,
				pGjscHqViewFlow, 1600, pageRect,pStockStruct[((stockindex - nDefSel + i) % pStockStruct.length + pStockStruct.length) % pStockStruct.length]);
		// Only the default page requests its data when built.
		if (nDefSel == i) {
			trendLayout.createReq(false);
		}
		return trendLayout;
	}

}
