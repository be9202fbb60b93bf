package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.localserver.LocalWebServer;
import com.zalravel.android.simple.tool.web.TztWebView;

/**
 * 个股资料 base: the information tabs under the stock detail (the tab bar, the content of the
 * chosen tab, the web pages of the web tabs) and the checks of a stock's market type
 * (0xMMTT: market 11 Shanghai, 12 Shenzhen, 2x Hong Kong, 5F4x US; type 01/02 shares, 03 index,
 * 04 bond, 05 fund). Its two subclasses use two name sets for the same members.
 */
public class HqBaseView extends PageLayout {
	public static int rowCount = 5;
	public StockDetailPage detailPage;
	public StockDetailPage pageHandler;
	public HqBaseView detailPanel;
	public DetailActionHandler actionHandler = new DetailActionHandler();
	public View index;
	public View parentView;
	public View contentView;
	public View currentView;
	public LinearLayout tabBar;
	public LinearLayout infoLayout;
	public PageRect tabRect;
	public PageRect titleRect;
	public PageRect contentRect;
	public PageRect frameRect;
	public int padding;
	public int currentTab;
	public int pageType;
	public String[][] infoButtons;
	public String[][] buttonLabels;
	public View indicatorView;
	public View slideView;
	public int indicatorIndex;
	public int selectedIndex;

	public HqBaseView(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageRect, pageType, false);
		this.pageType = pageType;
		this.parentView = parent;
		this.index = parent;
		this.detailPanel = this;
		this.padding = spacing;
		this.frameRect = new PageRect(pageBounds);
		this.tabRect = new PageRect(0, 0, pageBounds.width(), AppSession.getItemHeight());
		this.titleRect = tabRect;
		this.contentRect = new PageRect(0, 0, pageBounds.width(), Math.max(0, pageBounds.height() - tabRect.height()));
	}

	// ---------------------------------------------------------------- sizes and market types

	public static int dpToPx(int dp) {
		return (int) (dp * AppSession.activity.getResources().getDisplayMetrics().density + 0.5f);
	}

	public int dip2px(int dp) {
		return dpToPx(dp);
	}

	public static boolean isHkStock(int type) {
		return AppSession.getInstance().isHkStock(type);
	}

	public static boolean isHkIndex(int type) {
		return isHkStock(type) && (type & 0xFF) == 0x03;
	}

	public static boolean isShIndex(int type) {
		return type == 0x1103 || type == 0x1100;
	}

	public static boolean isSzIndex(int type) {
		return type == 0x1203 || type == 0x1200;
	}

	public static boolean isUsStock(int type) {
		return AppSession.getInstance().isUsStock(type); // the US codes the lists' 美股 badge takes (isQuoteCode)
	}

	public static boolean isStockType(int type) {
		int kind = type & 0xFF;
		return kind == 0x01 || kind == 0x02;
	}

	public static boolean isBondType(int type) {
		return (type & 0xFF) == 0x04;
	}

	public static boolean isFundType(int type) {
		return (type & 0xFF) == 0x05;
	}

	public boolean isHkMarket(int market) {
		return isHkStock(market);
	}

	public boolean isUsMarket(int market) {
		return isUsStock(market);
	}

	/** What the tab's web page asks of the detail page. */
	public DetailActionHandler getActionListener(View host) {
		return actionHandler;
	}

	// ---------------------------------------------------------------- tabs

	public void selectTab(int tab) {
		showTab(tab);
	}

	public void showTab(int tab) {
		currentTab = tab;
		indicatorIndex = selectedIndex;
	}

	public void onTabChanged(TztRequest request) {
		onNotify(request);
	}

	public void onNotify(TztRequest request) {
		pageType = request.action;
	}

	/** One tab per row ("label,pageType"); selected is the index of the tab shown first. */
	public void buildTabButtons(String[][] items, LinearLayout bar, int selected) {
		addTabButtons(items, bar, selected);
	}

	public void addTabButtons(String[][] items, LinearLayout bar, int selected) {
		if (bar == null) {
			return;
		}
		bar.removeAllViews();
		bar.setOrientation(LinearLayout.HORIZONTAL); // the tabs side by side, each a share of the width
		for (int i = 0; items != null && i < items.length; i++) {
			if (items[i] == null || items[i].length < 2) {
				continue;
			}
			android.widget.TextView tab = createSimpleText(items[i][0]);
			tab.setTag(Integer.valueOf(AppUtils.parseInt(items[i][1])));
			tab.setGravity(android.view.Gravity.CENTER);
			tab.setTextColor(i == selected ? AppUtils.highlightColor // readable on the page's white
					: AppUtils.textColor);
			tab.setOnClickListener(new InfoTabClickListener(this));
			bar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		}
	}

	// ---------------------------------------------------------------- web tabs

	/** The address of a web tab: a setting URL plus the stock code; relative ones are local. */
	public String buildUrl(String key) {
		String url = AppSession.getSystemSettings().getValue(key, 1);
		if (AppUtils.isEmpty(url)) {
			url = key;
		}
		if (!url.startsWith("http")) {
			url = LocalWebServer.getBaseUrl() + (url.startsWith("/") ? "" : "/") + url;
		}
		return url + (url.contains("?") ? "&" : "?") + "stockcode=" + FormBase.stockCode;
	}

	public void attachWebView(TztWebView webView) {
		initWebViewClient(webView);
		initWebViewProgress(webView);
	}

	public void initWebViewClient(TztWebView webView) {
		webView.setTztWebViewClientUrlDealListener(new UrlActionListener(this));
	}

	public void initWebViewProgress(TztWebView webView) {
		webView.setTztWebViewProgressListener(new PageLoadListener(this, webView));
	}

	/** A web tab shown again keeps its page and listeners. */
	public void restoreWebView(TztWebView webView) {
		attachWebView(webView);
	}

	/** A web tab finished loading: the detail page is laid out for its height. */
	public void onPageLoaded(TztWebView webView) {
		if (pageHandler != null) {
			new DelayedRefreshThread2(this, webView.getHeight()).start();
		}
	}
}
