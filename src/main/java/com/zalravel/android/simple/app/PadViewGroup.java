package com.zalravel.android.simple.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pad shell (AppSession.showPage takes its popup width when clientConfig.padLayout is off): a list
 * column beside the content page; it opens pages, web pages from the settings' URLs and the login pages
 * into its content area.
 */
public class PadViewGroup extends PhoneViewGroup {
	public int popupWidth;
	public int listWidth;
	/** 0 content only, 1 list column beside the content */
	public int layoutMode;
	public View layoutConfig;
	public View currentLayout;
	public View currentPage;
	public View contentPage;
	public View toolbarView;
	public View webForm;
	public Object pendingData;
	public int pendingAction;
	public int queryType;
	public String titleText = "";

	public PadViewGroup(Context context) {
		super(context);
	}

	public PadViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onViewAction(ListState state, View view, int pageType, String param, boolean fromMenu, boolean addToHistory) {
		super.onViewAction(state, view, pageType, param, fromMenu, addToHistory);
		currentPage = pageView;
		contentPage = pageView;
		currentLayout = pageView;
	}

	public void openPage(int pageType) {
		openPage(pageType, true);
	}

	public void openPage(int pageType, boolean fromMenu) {
		onViewAction(null, this, pageType, "", fromMenu, true);
	}

	public void openCode(int pageType, boolean fromMenu) {
		openPage(pageType, fromMenu);
	}

	public void openAction(int pageType, boolean fromMenu) {
		openPage(pageType, fromMenu);
	}

	public void openMenuItem(int pageType, boolean fromMenu) {
		openPage(pageType, true);
	}

	public void openNative(int pageType) {
		openPage(pageType, true);
	}

	public void switchPage(int pageType) {
		openPage(pageType, false);
	}

	public void selectItem(int pageType) {
		openPage(pageType, true);
	}

	/** the trade login, remembering the page asked for */
	public void openLoginPage(int pageType) {
		AppSession.setSavedStatus(pageType);
		openPage(2050, false);
	}

	/** the credit login, remembering the page asked for */
	public void openBusyPage(int pageType) {
		AppSession.setSavedStatus(pageType);
		openPage(4020, false);
	}

	public void openAccountPage(int pageType) {
		openPage(pageType, true);
	}

	/** a web page at the URL the settings give under key */
	public void openWebPage(String key, int pageType) {
		loadWebPage(key, pageType, true);
	}

	public void openTabUrl(String key, int pageType) {
		loadWebPage(key, pageType, true);
	}

	public void openConfigUrl(String key, int pageType, boolean fromMenu) {
		loadWebPage(key, pageType, fromMenu);
	}

	public void loadWebPage(String key, int pageType, boolean fromMenu) {
		if (!AppUtils.isEmpty(key)) {
			String url = AppSession.getInstance().getSystemSettings().getValue(key, 1);
			if (!AppUtils.isEmpty(url)) {
				AppUtils.setParam("PARAM_HTTPServer", url);
			}
		}
		openPage(pageType, fromMenu);
	}

	public void setPendingAction(int action) {
		pendingAction = action;
	}

	public void setTitle(String title) {
		titleText = title;
	}

	public void setTitleText(String title) {
		setTitle(title);
	}

	public void selectQueryType(int type) {
		queryType = type;
	}

	/** asks the current page for fresh data */
	public void refreshStock() {
		if (currentPage instanceof com.zalravel.android.simple.base.PageView) {
			((com.zalravel.android.simple.base.PageView) currentPage).createReq(false);
		}
	}

	/** back to the main page alone */
	public void resetLayout() {
		clearPage();
		actionHandler.reset();
		openPage(AppUtils.mainPageId, false);
	}
}
