package com.zalravel.android.simple.ui;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.FormRect;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PagedTableView;
import com.zalravel.android.simple.tool.Logger;

/**
 * 行情列表: the paged quote table of a ranking or market list. The list's action comes from
 * PARAM_HQMENUACTION (else the page type), its market or block from PARAM_INFOSTRING and its
 * order from PARAM_SORT. A tapped row opens its stock's detail page (1600), a sector's row its members.
 */
public class QuoteListPageView extends PagedTableView {
	public int listAction;
	public String infoString;
	public String sortDirection;
	public TztRequest lastSent; // the list asked last: an answer of one it replaced is not drawn over it

	public QuoteListPageView(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, new FormRect(pageRect));
		clientState.pageType = pageType;
		listAction = AppUtils.parseInt(AppUtils.getParam("PARAM_HQMENUACTION", false));
		if (listAction <= 0) {
			listAction = pageType;
		}
		infoString = AppUtils.getParam("PARAM_INFOSTRING", false);
		sortDirection = AppUtils.getParam("PARAM_SORT", true); // taken: a list opened later without one is not ordered by it
		// the headers a tap orders the list by: label, (none), the quote server's AccountIndex (as the self-stock list's)
		sortableColumns = AppUtils.parseTable("名称,,7|最新,,8|涨幅,,0|涨跌,,0|成交量,,5|换手,,6|振幅,,1|金额,,4|");
	}

	@Override
	public void createReq(boolean forceRefresh) {
		if (busy && !forceRefresh) {
			return;
		}
		busy = true;
		functionId = listAction; // a sector's members (20199) come after its own row, which its summary takes
		TztRequest request = new TztRequest(listAction, 0, this);
		request.silent = forceRefresh;
		request.isRefresh = forceRefresh; // its answer replaces the rows shown (PagedTableView), a page of them keeps the header
		lastSent = request;
		request.sendRequest();
	}

	@Override
	public byte[] setData(TztRequest request) {
		fillPagingParams(request);
		request.setParam("StockCode", infoString);
		request.setParam("Direction", AppUtils.isEmpty(sortDirection) ? "1" : sortDirection);
		if (sortedColumnIndex >= 0) {
			request.setParam("AccountIndex", String.valueOf(clientState.accountIndex));
		}
		request.setParam("NewMarketNo", "1");
		return null;
	}

	@Override
	public void getData(TztRequest request) {
		if (request != lastSent) { // a menu button tapped before the earlier list's answer came
			return;
		}
		try {
			// a quote list comes with its cells' colours and its rows' markets (BinData, NewMarketNo), a detail's
			// trades as a plain grid
			if (request.response.getString("BinData") != null) {
				parseResponse(request);
			} else {
				parseGridResponse(request);
			}
		} catch (Exception e) {
			Logger.log("error", Logger.stackTraceOf(e));
		}
		applyResponse(request);
	}

	/**
	 * A button of the quote menu page (HqMenuPage) switches to the list of its action, with the market and order
	 * it set: a new list, asked and shown from its first row.
	 */
	@Override
	public void loadMenuAction(String action) {
		listAction = AppUtils.parseInt(action);
		infoString = AppUtils.getParam("PARAM_INFOSTRING", false);
		sortDirection = AppUtils.getParam("PARAM_SORT", true); // taken: a list opened later without one is not ordered by it
		clientState.actionId = listAction;
		clientState.startPos = 1;
		clientState.selectedIndex = 0;
		clientState.grid = null;
		sortedColumnIndex = -1; // the new list in its own order
		busy = false;
		createReq(false);
	}

	/** A sortable header tapped: the list asked again from its first row, by that column, high first or flipped. */
	@Override
	public void onSortChanged(int sortColumnIndex) {
		clientState.accountIndex = sortColumnIndex;
		sortDirection = String.valueOf(clientState.sortOrder);
		clientState.startPos = 1;
		clientState.selectedIndex = 0;
		scrollTo(0, 0);
		createReq(true);
	}

	/**
	 * 23: the selected row is opened (its code and name read again: the first row is selected before the list is
	 * shown); the list is kept for paging in the detail page.
	 */
	@Override
	public void onRowAction(int actionCode) {
		if (actionCode != 23 || !loadSelectedRowInfo() || AppUtils.isEmpty(nextCode)) {
			return;
		}
		if (listAction == 20196) { // a sector lists its members, as the boards' hot sectors do (20199)
			AppUtils.setParam("PARAM_TITLE", nextName);
			AppUtils.setParam("PARAM_HQMENUACTION", "20199");
			AppUtils.setParam("PARAM_INFOSTRING", nextCode);
			ChangePage(1505, true);
			return;
		}
		AppSession.getInstance().setTableRowsWithHeaders(clientState.grid, clientState.stockTypes);
		AppUtils.setParam("PARAM_STOCKCODE", nextCode);
		FormBase.stockCode = nextCode;
		FormBase.stockName = nextName;
		ChangePage(1600, true);
	}
}
