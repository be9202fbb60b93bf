package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.FormRect;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PagedTableView;
import com.zalravel.android.simple.tool.Logger;

/**
 * 交易查询 (PageNavigator 2130, 2131, 2133, 4016, 4017, 4021, 4701-4703): the paged table of the
 * query whose action is the page type. A dated query (PARAM_DATE_BEGIN set by the date page)
 * sends its dates; the others the trade paging params. The other trade query pages of
 * PageNavigator are tables of this family.
 */
public class Page2130View extends PagedTableView {

	public Page2130View(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, new FormRect(pageRect));
		clientState.pageType = pageType;
	}

	/** The action of the query; the page type unless a page says otherwise. */
	public int getQueryAction() {
		return clientState.actionId;
	}

	@Override
	public void createReq(boolean forceRefresh) {
		if (busy && !forceRefresh) {
			return;
		}
		busy = true;
		TztRequest request = new TztRequest(getQueryAction(), 1, this);
		request.silent = forceRefresh;
		request.sendRequest();
	}

	@Override
	public byte[] setData(TztRequest request) {
		if (AppUtils.getParam("PARAM_DATE_BEGIN", false).length() == 8) {
			return fillDateParams(request);
		}
		return fillTradeParams(request);
	}

	@Override
	public void getData(TztRequest request) {
		try {
			parseGridResponse(request);
		} catch (Exception e) {
			Logger.log("error", Logger.stackTraceOf(e));
		}
		applyResponse(request);
	}
}
