/*
 * Stock detail page that swaps its lower content among chart and list subpages according to a
 * page-type code. isExemptPage stores the code, builds the matching subpage once and keeps it in a
 * per-type field, points separatorView at it and, for most codes, calls createReq(true). Codes it
 * does not list go to StockDetailPage. Subpages are created with AppSession.activity and hostView,
 * with this page as their owner.
 */
package com.zalravel.android.simple.config.globalmarket;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.layout.GjscStyleHq.detail.DetailListPage;
import com.zalravel.android.simple.layout.GjscStyleHq.detail.DetailTabPage;
import com.zalravel.android.simple.layout.GjscStyleHq.detail.StockDetailPage;
import com.zalravel.android.simple.layout.GjscStyleHq.detail.StockHqPage;

public class HqPageSwitcher extends StockDetailPage {

	/**
	 * All state lives in StockDetailPage; this class only overrides the page-type switch.
	 */
	public HqPageSwitcher(Activity uiContext, View parentView, StockHqPage topQuoteView, int pageId, PageRect pageRect, StockInfo stockInfo) { 
		super(uiContext, parentView, topQuoteView, pageId, pageRect, stockInfo);
	}
	
	@Override
	public int isExemptPage(int newPageType) { 
		
		// code must be set first, because new subpages are built with this.pageType.
		pageType = newPageType; 
		
		// A subpage takes the thirdRect current at its creation. Reused subpages keep the rect they
		// were built with.
		PageRect thirdRect = this.thirdRect;
		// Each listed code has its own cached field, so switching back to a code reuses the same
		// subpage object and whatever state it kept.
		switch (pageType) {
		case 1003:
		case 1605:
		case 1627: {
			// Codes 1003, 1605 and 1627 share defaultPage, so whichever of them arrives first
			// fixes the pageType the list page is built with; the others reuse it.
			if (defaultPage == null) {
				defaultPage = new DetailListPage(AppSession.activity, this.hostView, this.pageType, thirdRect, 
						this, this.topQuoteView, stockInfo);
				separatorView= defaultPage;  
			} else { 
				// Only on reuse is the layout recalculated and data requested here; a freshly
				// built defaultPage gets no createReq call from this method.
				layoutBounds();
				separatorView = defaultPage;
				createReq(true);
			} 
		}
			break;
		// The remaining codes build a DetailTabPage, except 1023, which builds a DetailListPage.
		case 1004:
			if (timeSharePage == null) {
				timeSharePage = new DetailTabPage(AppSession.activity, this.hostView, this.pageType, thirdRect, this, this.topQuoteView, this.stockInfo);
				separatorView= timeSharePage;
			}else{
				separatorView= timeSharePage;
			}
			// Unlike the defaultPage case, createReq(true) runs after both creation and reuse.
			createReq(true);
			break;
		case 1023:
			if (listPage == null) { 
				listPage = new DetailListPage(AppSession.activity, this.hostView, this.pageType, thirdRect, this, this.topQuoteView, this.stockInfo);
				separatorView= listPage; 
			}else{
				separatorView= listPage;
			}
			createReq(true);
			break;
		case 1237:
			if (dayKPage == null) {
				dayKPage = new DetailTabPage(AppSession.activity, this.hostView, this.pageType, thirdRect, this, this.topQuoteView, this.stockInfo);
				separatorView= dayKPage;
			}else{
				separatorView= dayKPage;
			}
			createReq(true);
			break;
		case 1238:
			if (weekKPage == null) {
				weekKPage = new DetailTabPage(AppSession.activity, this.hostView, this.pageType, thirdRect, this, this.topQuoteView, this.stockInfo);
				separatorView= weekKPage;
			}else{
				separatorView= weekKPage;
			}
			createReq(true);
			break;
		case 1239:
			if (monthKPage == null) {
				monthKPage = new DetailTabPage(AppSession.activity, this.hostView, this.pageType, thirdRect, this, this.topQuoteView, this.stockInfo);
				separatorView= monthKPage;
			}else{
				separatorView= monthKPage;
			}
			createReq(true);
			break;
		case 1242:
			if (minutePage == null) {
				minutePage = new DetailTabPage(AppSession.activity, this.hostView, this.pageType, thirdRect, this, this.topQuoteView, this.stockInfo);
				separatorView= minutePage;
			}else{
				separatorView= minutePage;
			}
			createReq(true);
			break;
		case 1240:
			if (quarterPage == null) {
				quarterPage = new DetailTabPage(AppSession.activity, this.hostView, this.pageType, thirdRect, this, this.topQuoteView, this.stockInfo);
				separatorView= quarterPage;
			}else{
				separatorView= quarterPage;
			}
			createReq(true);
			break;
		case 1241:
			if (yearPage == null) {
				yearPage = new DetailTabPage(AppSession.activity, this.hostView, this.pageType, thirdRect, this, this.topQuoteView, this.stockInfo);
				separatorView= yearPage;
			}else{
				separatorView= yearPage;
			}
			createReq(true);
			break;
		case 1236:
			if (fiveDayPage == null) {
				fiveDayPage = new DetailTabPage(AppSession.activity, this.hostView, this.pageType, thirdRect, this, this.topQuoteView, this.stockInfo);
				separatorView= fiveDayPage;
			}else{
				separatorView= fiveDayPage;
			}
			createReq(true);
			break;
		// Unlisted codes are handled entirely by StockDetailPage, after pageType has already been
		// overwritten.
		default:
			super.isExemptPage(newPageType);	
			break;
		} 
		// The result is 0 for every code, including delegated ones, since the base result is
		// discarded.
		return 0;
		
	}	
}
