/*
 * Builds the page views for TztViewPager from a list of page ids, using the body rect, title bar
 * height and view group base set on it, and the stock list and indexes passed through OnSetData.
 * Stock pages pick their stock from their place in the id list, while other ids are created by the
 * client configuration or taken from mWeituomaichuLeft. A subclass loaded by reflection uses the
 * no-argument constructor and then gets the same data through OnSetData.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.viewpager;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.ViewGroupBase;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.layout.GjscStyleHq.detail.StockHqPage;
import com.zalravel.android.simple.layout.GjscStyleHq.detail.StockDetailPage;

import java.util.LinkedList;

/** --------------------------------------------------------- */
/** 管理 TztViewPager 对象 */
/** --------------------------------------------------------- */
public class TztViewPagerController {
	private TztViewPager _vTztViewPager; // V层对象
	private Activity _pActivity; // Activity 指针
	private PageRect _vBodyRect; // TztViewPager 区域
	protected ViewGroupBase _vViewGroupBase; // ViewGroup容器
	private int _nTitlebarHeight = 0; // ViewPager 标题区域
	protected StockHqPage pGjscHqViewFlow; // 范围股票可以滑屏的控件
	protected StockInfo[] pStockStruct; // 默认显示的股票信息
	protected int nDefSel = 0; // 默认选择的股票
	protected int stockindex = 0;
	public LinearLayout mWeituomaichuLeft;

	// 绑定TztViewPager
	public TztViewPagerController(TztViewPager zptViewPager, StockHqPage viewFlow, StockInfo[] stockStructs,
			int defaultSelect, int stockIndex) {
		this.OnSetData(zptViewPager, viewFlow, stockStructs, defaultSelect, stockIndex);
	} // TztViewPagerController

	// 供反射创建子类使用
	public TztViewPagerController() {
	} // TztViewPagerController

	// 获取对象指针和基本对象
	public void OnSetData(TztViewPager zptViewPager, StockHqPage viewFlow, StockInfo[] stockStructs, int defaultSelect,
			int stockIndex) {
		this._vTztViewPager = zptViewPager;
		this.pGjscHqViewFlow = viewFlow;
		// 记录股票信息缓存
		this.pStockStruct = stockStructs;
		this.nDefSel = defaultSelect;
		this.stockindex = stockIndex;
	} // OnSetData

	public void setActivity(Activity pAct) {
		this._pActivity = pAct;
	} // setAct

	public void setBodyCRect(PageRect rect) {
		this._vBodyRect = rect;
	} // setBodyCRect

	public void setTitleBarHeight(int viewPaperTitleHeight) {
		this._nTitlebarHeight = viewPaperTitleHeight;
	} // setTItleBarHeight

	public void setViewGroupBase(ViewGroupBase vViewGroupBase) {
		_vViewGroupBase = vViewGroupBase;
	} // setViewGroupBase


	/**
	 * Picks the stock for page index relative to the default page. Example: with stockindex 5,
	 * nDefSel 1 and 10 stocks, page 0 shows stock 4 and page 2 shows stock 6. The sum is
	 * wrapped into range, since % keeps its sign. Only the default page sends its request at creation.
	 */
	protected View OnGetHqTrendLayout(PageRect rect, int index) {
		StockDetailPage stockDetailPage = new StockDetailPage(AppSession.activity, this._vViewGroupBase,
				pGjscHqViewFlow, 1600, rect, pStockStruct[((stockindex - nDefSel + index) % pStockStruct.length
						+ pStockStruct.length) % pStockStruct.length]);
		if (nDefSel == index) {
			stockDetailPage.createReq(false);
		}
		return stockDetailPage;
	}

	/** 获取该页面布局 */
	public LinkedList<View> getTztViewList(LinkedList<Integer> pageIdList) {
		LinkedList<View> pageViews = new LinkedList<View>();
		pageViews.clear();
		// 窗口底部的圆点占用空间，此参数用于判断窗口滑动是上下还是左右
		int paperPointDrawed = this._vTztViewPager.getPointHeight();
		// A dot height of zero or less falls back to the bottom bar height, so the pages still
		// leave that strip free.
		if(paperPointDrawed <= 0){
			paperPointDrawed = FormBase.getBottomBarHeight();
		}
		// One entry is added per id, null for an id not handled below, so list positions match the
		// dots.
		for (int i = 0; i < pageIdList.size(); i++) {
			int pageId = pageIdList.get(i);
			View pageView = null;
			if (i == pageIdList.size() - 1) {
			}
			PageRect rect;
			// setBodyCRect must run first, since every case except id 1 reads the body rect.
			// Example: with body bottom 800, dot height 15 and title bar 40, a 1600 page ends at
			// 785 and a 1627 page at 745; 2108 and 3004 also lose cursorX on the right.
			switch (pageId) {
			case 1600:
				rect = new PageRect(_vBodyRect.left, _vBodyRect.top, _vBodyRect.right, _vBodyRect.bottom - paperPointDrawed);
				// The position i, not the id, picks the stock, so the order of the id list decides
				// which stock each page shows.
				pageView = OnGetHqTrendLayout(rect, i);
				break;
			case 1627:
				rect = new PageRect(_vBodyRect.left, _vBodyRect.top, _vBodyRect.right, _vBodyRect.bottom - paperPointDrawed
						- _nTitlebarHeight);
				pageView = AppSession.clientConfig.createView(AppSession.activity, _vViewGroupBase,
						pageId, rect, false, false);
				break;
			case 2108:
			case 3004:
				rect = new PageRect(_vBodyRect.left, _vBodyRect.top, _vBodyRect.right - AppSession.getInstance().cursorX, _vBodyRect.bottom - paperPointDrawed - _nTitlebarHeight);
				pageView = AppSession.clientConfig.createView(AppSession.activity, _vViewGroupBase,
						pageId, rect, false, false);
				break;
			case 1:
				pageView = mWeituomaichuLeft;
				break;
			}
			pageViews.add(pageView);
		}

		return pageViews;
	}
}
