/*
 * Builds and runs the home screen: a sliding-menu container that holds a title bar with an
 * optional two-tab switcher, a content area showing one page at a time, and a bottom toolbar. The
 * constructor creates the listeners and the page cache, then onLayoutReady picks the first page
 * from the action-page-type parameter, builds the toolbar and views, and records that page under
 * its tab type. switchPageType changes the top-level page type and showPage changes the sub-tab;
 * both reuse pages from PageCacheManager or create new ones and swap them into pageContainer, and
 * updateTabBar restyles the tabs. Login changes reach the page through DealDialogAction,
 * refreshLoginState and createBackReq, while a repeating RefreshTask fires every 15 seconds.
 */
package com.zalravel.android.simple.layout.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.RefreshTask;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.app.ViewGroupBase;
import com.zalravel.android.simple.layout.AccountStore;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.base.Refreshable;
import com.zalravel.android.simple.layout.CustomBasePage;
import com.zalravel.android.simple.layout.ItemEventListener;
import com.zalravel.android.simple.layout.ToolbarView2;
import com.zalravel.android.simple.layout.WebPageLayout;
import com.zalravel.android.simple.layout.reportdetail.AssetSummaryLayout;
import com.zalravel.android.simple.localserver.LocalWebServer;
import com.zalravel.android.simple.tool.Logger;
import com.zalravel.android.simple.layout.home.SlidingMenuListener;
import com.zalravel.android.simple.tool.scrollerview.TztSlindingMenu;
import com.zalravel.android.simple.tool.softupdatetip.TztSoftUpdateTipView;
import com.zalravel.android.simple.tool.web.TztWebView;
import com.zalravel.android.simple.tool.web.TztWebViewClientUrlDealListener;
import com.zalravel.android.simple.tool.web.TztWebViewProgressListener;

import java.util.Map;

import com.zalravel.android.simple.app.SkinType;

public class HomePage extends PageLayout {
	/**
	 * Static, so every instance shares one search icon; each title-bar build replaces it, and
	 * updateTabBar makes it visible on each switch.
	 */
	public static ImageView searchIcon;
	/**
	 * Static; set only when switchPageType creates a new page for type 50521, so it keeps the last
	 * such web view.
	 */
	public static TztWebView cachedWebView;
	public CustomBasePage bottomBar;
	public TztSlindingMenu slidingMenu;
	/**
	 * The page now inside pageContainer. Most methods cast it to PageView or WebPageLayout after
	 * an instanceof check.
	 */
	public View currentPage;
	public ImageView backIcon;
	public LinearLayout pageContainer;
	public ImageView menuIcon;
	public TextView titleText;
	public LinearLayout subTabBar;
	public TextView leftTab;
	public TextView rightTab;
	public Button zXkf;
	/**
	 * Both heights stay 0 until onLayoutReady reads the item and button heights, so any layout
	 * math must run after that.
	 */
	public int titleHeight;
	public int bottomBarHeight;
	/**
	 * Bounds given to newly created content pages; switchPageType rebuilds it with top 0 and
	 * height minus title and bottom bar.
	 */
	public PageRect contentRect;
	public PageRect menuRect;
	public ViewGroupBase viewGroup;
	/**
	 * A page type shown by createBackReq once the user returns logged in; 0 means none.
	 */
	public int pendingPageType;
	/**
	 * Tag value (page type) of the highlighted sub-tab, set by updateTabBar and showPage.
	 */
	public int selectedTabType;
	/**
	 * URL or "javascript:" call saved by handleAction 10090 while logged out, then run and cleared
	 * in createBackReq.
	 */
	public String pendingUrl;
	public String homeUrl;
	public int selectedTabColor;
	public int unselectedTabColor;
	/**
	 * Last seen value of AppSession.accountLoggedIn; refreshLoginState acts only when the two
	 * differ.
	 */
	public boolean loginState;
	/**
	 * Makes createReq call reloadData only on its first call.
	 */
	public boolean firstLoad;
	public boolean hasPendingPage;
	public TztWebViewClientUrlDealListener homeUrlListener;
	public TztWebViewClientUrlDealListener webUrlListener;
	public TztWebViewProgressListener webProgressListener;
	public View.OnClickListener tabClickListener;
	public ItemEventListener toolbarListener;
	public View.OnTouchListener menuTouchListener;
	/**
	 * Account id seen by the last refreshUserCenter call; a different id triggers a web reload.
	 */
	public String lastAccountId;
	public SlidingMenuListener slideListener;
	/**
	 * Holds pages by page type, plus the selected sub-tab index per tab type.
	 */
	public PageCacheManager pageCache;

	public HomePage(Activity paramActivity, View paramView, int paramInt,
			PageRect paramPageRect) {
		// The super constructor must run first so appState, hostView and pageBounds exist for the
		// lines below.
		super(paramActivity, paramView, paramPageRect, paramInt, false);
		titleHeight = 0;
		bottomBarHeight = 0;
		contentRect = null;
		menuRect = null;
		viewGroup = appState.getViewGroup(hostView);
		pendingPageType = 0;
		selectedTabType = 0;
		pendingUrl = "";
		homeUrl = "";
		selectedTabColor = Color.rgb(246, 246, 246);
		unselectedTabColor = Color.rgb(252,199,197);
		loginState = false;
		firstLoad = true;
		hasPendingPage = true;
		// Every listener and pageCache must exist before onLayoutReady runs below, because
		// building the views attaches them and records the first page.
		homeUrlListener = new HomeUrlDealListener(this);

		webUrlListener = new WebUrlDealListener(this);
		webProgressListener = new WebProgressListener(this);
		tabClickListener = new TabClickListener(this);
		toolbarListener = new ToolBarListener(this);
		menuTouchListener = new MenuTouchListener(this);
		lastAccountId = "";
		slideListener = new MenuSlideListener(this);
		pageCache = new PageCacheManager();

		String _Server = AppUtils.getParam("PARAM_HTTPServer", false);
		String paramStr = AppUtils.getParam("PARAM_ACTIONPAGETYPE_PARAM", false);
		// Defaults are reset only when neither an action page type nor an HTTP server parameter
		// was passed in.
		if (((paramStr == null) || (paramStr.length() <= 0))
				&& (AppUtils.isEmpty(_Server))) {
			pageCache.resetDefaults();
		}
		AppSession.homeCreated = true;
		pageBounds = adjustBounds(true, pageBounds);
		pageBounds = extendBounds(pageBounds);

		// onLayoutReady builds the whole view tree; initViews does nothing.
		AccountStore.init();
		initViews();
		onLayoutReady();
		homeUrl = AppSession.getSystemSettings().getValue("tzthtschomepagecenterurl", 1);
		if (homeUrl.startsWith("http://127.0.0.1:8888")) {
			homeUrl = LocalWebServer.getBaseUrl()
					+ homeUrl.substring("http://127.0.0.1:8888".length(), homeUrl
							.length());
		}

		// Starts the 15-second refresh task only after the views exist, since the task is bound to
		// this page.
		scheduleRefreshTimer();
		// With a positive hot count, the menu icon switches to the "_hot" drawable.
		if (appState.hotCount > 0)
			releaseResources();
	}

	@Override
	public void CancelRefreshTimer() {
		// Stops the shown page's timer before this page's own, so neither keeps firing after a
		// switch.
		if ((this.currentPage != null) && ((this.currentPage instanceof PageView))) {
			((PageView) this.currentPage).CancelRefreshTimer();
		}
		super.CancelRefreshTimer();
	}

	@Override
	public void releaseResources() {
		if (this.menuIcon != null) {
			// appendHotSuffix picks "tzt_ht_zl_left_hot" when hotCount is positive, otherwise the
			// plain name.
			int i = AppUtils.getDrawableId(getContext(), appendHotSuffix("tzt_ht_zl_left"));
			this.menuIcon.setImageResource(i);
		}
	}

	@Override
	public void DealDialogAction(int paramInt1, int paramInt2,
			String paramString) {
		// Result code 23 comes from dialogs 2128, 4043 and 945, or from handleAction 2128 calling
		// in directly without a dialog; code 4 handles only dialog 945.
		if (paramInt2 == 23) {
			if ((paramInt1 == 2128) || (paramInt1 == 4043) || (paramInt1 == 945)) {
				appState.accountChanged = true;
				appState.clearTradeAccount();
				if (this.viewGroup != null) {
					this.pendingUrl = "";
					appState.resetSession();
					// The cache is cleared before refreshLoginState, so pages built under the old
					// account are not reused after the login state changes.
					this.pageCache.clear();

					refreshLoginState();
					// With the menu open, the only step is a reset to the left tab (1287) when the
					// right tab (50522) of tab 1287 was showing; with the menu closed, a web page
					// is reloaded instead.
					if (this.slidingMenu.isMenuShowing()) {
						if ((this.sessionCounter == 1287) && (this.selectedTabType == 50522)) {
							CancelRefreshTimer();
							showPage(1287, this.leftTab);
						}
					} else if (this.currentPage instanceof WebPageLayout) {
						((WebPageLayout) this.currentPage).webView.reload();
					}
					// After the reset, an optional URL from the caller opens in the current web
					// page.
					if ((!AppUtils.isEmpty(paramString)) && (this.currentPage instanceof WebPageLayout))
						((WebPageLayout) this.currentPage).openUrl(paramString);
				}
			}
		} else if (paramInt2 == 4) {
			if (paramInt1 == 945) {
				appState.accountChanged = true;
				appState.clearTradeAccount();
				if (this.viewGroup != null) {
					// Unlike code 23, this path logs out through handleLogout instead of
					// resetSession, and it does not reload or reset tabs.
					appState.handleLogout(2128, this, 2128, false);
					this.pendingUrl = "";
					this.pageCache.clear();

					refreshLoginState();
					if ((!AppUtils.isEmpty(paramString)) && (this.currentPage instanceof WebPageLayout))
						((WebPageLayout) this.currentPage).openUrl(paramString);
				}
			}
		}
	}

	public void refreshLoginState() {
		// Only a real change in login state triggers the user-center check and the cache refresh,
		// so repeated calls cost nothing. Example: loginState false and accountLoggedIn true sets
		// loginState to true and refreshes once.
		if (this.loginState != AppSession.accountLoggedIn) {
			this.loginState = AppSession.accountLoggedIn;

			refreshUserCenter(true);

			this.pageCache.refresh(this.currentPage);
		}
	}

	public void scheduleRefreshTimer() {
		if (this.refreshTask != null)
			stopRefreshTask(); // that task, not the shown tab's own timer
		// Without a view group no task is scheduled, and refreshTask is left as stopped.
		if (appState.getViewGroup(hostView) != null) {
			// The timer is created once and then reused; later calls purge it instead of replacing
			// it.
			if (appState.getViewGroup(hostView).refreshTimer == null) {
				appState.getViewGroup(hostView).ensureTimer();
			} else {
				appState.getViewGroup(hostView).refreshTimer.purge();
			}
			// A fresh task each time, since the old one was stopped above. The task runs first
			// after 15000 ms and then every 15000 ms.
			this.refreshTask = new RefreshTask(this, 5, 0);
			appState.getViewGroup(hostView).refreshTimer.schedule(this.refreshTask, 15000L,
					15000L);
		}
	}

	public View isSpecialPlatform() {
		// Returns the title area: an outer column one dip taller than titleHeight, holding the bar
		// and a 1-dip shadow line below it.
		LinearLayout localLinearLayout1 = new LinearLayout(getContext());
		localLinearLayout1.setOrientation(LinearLayout.VERTICAL);
		localLinearLayout1.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), this.titleHeight + appState.dip(1)));

		/* 顶部bar. */
		LinearLayout localLinearLayout2 = new LinearLayout(localLinearLayout1.getContext());
		localLinearLayout2.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), this.titleHeight));
		localLinearLayout2.setGravity(Gravity.CENTER);
		localLinearLayout2.setBackgroundResource(AppUtils.getDrawableId(getContext(), "tzt_padquerylist_xk"));

		this.menuIcon = new ImageView(getContext());

		int i = AppUtils.getDrawableId(getContext(), "tzt_ht_zl_left");
		this.menuIcon.setImageResource(i);
		LinearLayout.LayoutParams localObject2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.menuIcon.setLayoutParams(localObject2);
		// The menu icon reacts to touches, not clicks; handleTouch toggles the menu once
		// updateMenuIcon tags the icon "SHOWLEFT".
		this.menuIcon.setOnTouchListener(this.menuTouchListener);

		localLinearLayout2.addView(this.menuIcon);

		/* 搜索按钮 */
		searchIcon = new ImageView(getContext());
		LinearLayout.LayoutParams localObject1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		localObject1.setMargins(appState.dip(4), appState.dip(2), appState.dip(2), appState.dip(2));
		searchIcon.setLayoutParams(localObject1);
		searchIcon.setImageResource(AppUtils.getDrawableId(getContext(), "tzt_titlesearch"));
		searchIcon.setOnClickListener(new SearchClickListener(this));

		this.zXkf = new Button(getContext());
		// The search icon and this button share one LayoutParams object, so a margin change on
		// either one moves both.
		localObject1.setMargins(appState.dip(4), appState.dip(2), appState.dip(2), appState.dip(2));
		//在线客服
		this.zXkf.setLayoutParams(localObject1);
		this.zXkf.setBackgroundResource(0);
		this.zXkf.setText("在线客服");
		this.zXkf.setTextColor(AppUtils.textColor);
		// Hidden here; updateTabBar also hides it on every switch.
		this.zXkf.setVisibility(View.GONE);
		this.zXkf.setOnClickListener(new OnlineServiceClickListener(this));

		/* 初始化中间tab */
		buildSubTabBar(localLinearLayout2);

		localLinearLayout2.addView(searchIcon);
		localLinearLayout2.addView(this.zXkf);
		localLinearLayout1.addView(localLinearLayout2);

		ImageView localImageView = new ImageView(getContext());
		localImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, appState.dip(1)));
		localImageView.setBackgroundResource(AppUtils.getDrawableId(getContext(), "tzt_htsccfttitlebarshadw"));
		localLinearLayout1.addView(localImageView);
		return localLinearLayout1;
	}

	public View buildMainLayout(View paramView) {
		// Lays out the title bar on top, the weighted content area in the middle, and the given
		// view (the bottom toolbar) at the bottom.
		LinearLayout localLinearLayout1 = new LinearLayout(getContext());
		localLinearLayout1.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), getPageHeight()));
		localLinearLayout1.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout localRelativeLayout = new RelativeLayout(getContext());
		localRelativeLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1.0F));

		this.backIcon = new ImageView(getContext());
		// Back-icon height is half the page height minus four item heights; for example pageHeight
		// 1600 and itemHeight 100 give 400. updateTabBar later resizes it for each tab type.
		RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(appState.dip(50),
				getPageHeight() / 2 - AppSession.getItemHeight() * 4);
		localLayoutParams.alignWithParent = true;
		localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		this.backIcon.setLayoutParams(localLayoutParams);
		this.backIcon.setPadding(0, 0, 0, AppSession.getButtonHeight());
		this.backIcon.setOnTouchListener(new BackIconTouchListener(this));

		this.pageContainer = new LinearLayout(getContext());
		LinearLayout.LayoutParams localObject2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1.0F);
		this.pageContainer.setLayoutParams(localObject2);

		// currentPage must already be set; onLayoutReady creates it before calling this method.
		this.pageContainer.addView(this.currentPage);
		localRelativeLayout.addView(this.pageContainer);
		// Added after the container so the back icon sits on top of the page at the bottom left.
		localRelativeLayout.addView(this.backIcon);
		localLinearLayout1.addView(isSpecialPlatform());
		localLinearLayout1.addView(localRelativeLayout);
		localLinearLayout1.addView(paramView);
		return localLinearLayout1;
	}

	public void showPage(int paramInt, View paramView) {
		// Switches the sub-tab inside the current top-level tab and saves the choice under
		// sessionCounter, so updateTabBar can restore it later.
		this.selectedTabType = paramInt;
		this.pageCache.setSelectedTab(this.sessionCounter,
				pageCache.getTabIndex(paramInt));
		// The selected tab gets 4 extra size units; for example middleFontSize 14 gives 16 for the
		// plain tab and 20 for the selected one. Any view other than leftTab, null included,
		// selects the right tab.
		int i = appState.middleFontSize + 2;
		if ((paramView != null) && (paramView == this.leftTab)) {
			this.leftTab.setTextSize(i + 4);
			this.rightTab.setTextSize(i);
			this.leftTab.setTextColor(this.selectedTabColor);
			this.rightTab.setTextColor(this.unselectedTabColor);
		} else {
			this.leftTab.setTextSize(i);
			this.rightTab.setTextSize(i + 4);
			this.leftTab.setTextColor(this.unselectedTabColor);
			this.rightTab.setTextColor(this.selectedTabColor);
		}

		int i1 = this.titleHeight;
		this.currentPage = this.pageCache.getPage(paramInt);
		// A cached page whose type does not match the requested tab is dropped and rebuilt; for
		// 50522 the page must be an AssetSummaryLayout, and for the others its getPageType must
		// match.
		if ((this.currentPage != null)
				&& (((paramInt == 1287) && (((PageView) this.currentPage).getPageType() != 1287))
					|| ((paramInt == 50522) && (!(this.currentPage instanceof AssetSummaryLayout)))
					|| ((paramInt == 1908) && (((PageView) this.currentPage).getPageType() != 1908))
					|| ((paramInt == 50501) && (((PageView) this.currentPage)
							.getPageType() != 50501)))) {
			this.currentPage = null;
		}

		// Remembers whether the page is new, so only new pages go into the cache and a cached
		// entry is never rewritten.
		boolean bool = this.currentPage == null;

		if (this.currentPage == null) {
			this.currentPage = this.viewGroup.pageFactory.createPage(
					AppSession.activity,
					this.viewGroup,
					paramInt,
					this.contentRect, false, false);
		}

		this.currentPage
				.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), this.contentRect.getHeight()));
		this.pageContainer.removeAllViews();
		this.pageContainer.addView(this.currentPage);

		((PageView) this.currentPage).createReq(true);
		if (bool)
			this.pageCache.putPage(paramInt, this.currentPage);
	}

	public void buildSubTabBar(LinearLayout paramCLinearLayout) {
		// The title text and the sub-tab bar share one weighted layout and sit in the same slot;
		// updateTabBar shows exactly one of them.
		this.titleText = createSimpleText(appState.appName);
		this.titleText.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams localLayoutParams;

		localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		localLayoutParams.weight = 1.0F;

		this.titleText.setLayoutParams(localLayoutParams);
		if ((AppSession.isPortraitLocked())
				&& (SkinType.instance.getSkinType() == 1))
			this.titleText.setTextColor(AppUtils.highlightColor);
		else {
			this.titleText.setTextColor(AppUtils.textColor);
		}
		this.titleText.setSingleLine();
		this.titleText.setTextSize(appState.middleFontSize + 2);
		paramCLinearLayout.addView(this.titleText);

		this.subTabBar = new LinearLayout(paramCLinearLayout.getContext());
		this.subTabBar.setOrientation(LinearLayout.HORIZONTAL);
		this.subTabBar.setGravity(Gravity.CENTER);
		this.subTabBar.setLayoutParams(localLayoutParams);
		this.subTabBar.setVisibility(View.GONE);

		int i = appState.middleFontSize + 2;
		this.leftTab = new TextView(this.subTabBar.getContext());
		localLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		localLayoutParams.weight = 1.0F;
		localLayoutParams.rightMargin = appState.dip(8);
		this.leftTab.setLayoutParams(localLayoutParams);
		// Gravity 21 is CENTER_VERTICAL with RIGHT, and 19 below is CENTER_VERTICAL with LEFT, so
		// both labels sit against the divider between them.
		this.leftTab.setGravity(21);
		this.leftTab.setSingleLine();
		// The left tab starts 2 units larger than the right; updateTabBar and showPage restyle
		// both on the first switch.
		this.leftTab.setTextSize(1 + (i + 1));
		this.leftTab.setTextColor(AppUtils.textColor);
		this.leftTab.setOnClickListener(this.tabClickListener);

		this.rightTab = new TextView(this.subTabBar.getContext());
		localLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		localLayoutParams.weight = 1.0F;
		localLayoutParams.leftMargin = appState.dip(8);
		this.rightTab.setLayoutParams(localLayoutParams);
		this.rightTab.setGravity(19);
		this.rightTab.setSingleLine();
		this.rightTab.setTextSize(i);
		this.rightTab.setTextColor(AppUtils.textColor);
		this.rightTab
				.setOnClickListener(this.tabClickListener);
		// One-dip divider between the two tabs; its color depends on the platform id.
		ImageView localBitmapView = new ImageView(this.subTabBar.getContext());
		if (AppSession.clientConfig.platformId == 1602)
			localBitmapView.setBackgroundColor(Color.rgb(231, 84, 82));
		else {
			localBitmapView.setBackgroundColor(Color.rgb(255, 255, 255));
		}
		localBitmapView.setLayoutParams(new LinearLayout.LayoutParams(appState.dip(1), LinearLayout.LayoutParams.FILL_PARENT));
		this.subTabBar.addView(this.leftTab);
		this.subTabBar.addView(localBitmapView);
		this.subTabBar.addView(this.rightTab);
		paramCLinearLayout.addView(this.subTabBar);
	}

	public void refreshUserCenter(boolean paramBoolean) {
		// An account change counts only when the session has an account id that differs from the
		// last one recorded.
		boolean bool = false;
		if ((AppSession.accountInfo != null)
				&& (AppSession.accountInfo.accountId != null)
				&& (!AppSession.accountInfo.accountId.equals(this.lastAccountId))) {
			bool = true;
		}
		if (!appState.isLoggedOut()) {
			if ((paramBoolean) || (bool))
				AppSession.getSystemSettings().getValue("tztgerenzhongxinloginedurl", 1);
			if (bool) {
				if (AppSession.accountInfo == null)
					this.lastAccountId = "";
				else {
					this.lastAccountId = AppSession.accountInfo.accountId;
				}
				// The cache is cleared and the page reloaded for session 1035, or for session 0 or
				// 1287 when this page's own type is 1035, 1287 or 50501.
				if ((this.currentPage instanceof WebPageLayout)) {
					if ((((this.sessionCounter == 0) || (this.sessionCounter == 1287)) && (
							(this.pageState.pageType == 1035) || (this.pageState.pageType == 1287) || (this.pageState.pageType == 50501)))
						|| (this.sessionCounter == 1035)) {

						((WebPageLayout) this.currentPage).webView.ClearWebViewCache();
						((WebPageLayout) this.currentPage).webView.reload();
					}
				}
			}
		} else {
			AppSession.getSystemSettings().getValue("tztgerenzhongxinurl", 1);
			if (AppSession.clientConfig.platformId != 1600) {
			}
		}
	}

	public boolean switchPageType(View paramView, int paramInt) {
		boolean bool = false;
		// Asking for the tab already shown returns true and changes nothing.
		if (this.sessionCounter == paramInt)
			bool = true;
		else {
				// The leaving page is cached under the old type before anything changes, so
				// returning to it reuses it.
				this.pageCache.putPage(this.sessionCounter,
						this.currentPage);

				CancelRefreshTimer();
				refreshLoginState();
				// New pages for the target tab start at top 0 and get the height left after title
				// and bottom bar; for example 1600 - 100 - 120 = 1380.
				this.contentRect = new PageRect(this.pageBounds.left, 0, this.pageBounds.getWidth(), this.pageBounds.getHeight() - this.titleHeight - this.bottomBarHeight);
				switch (paramInt) {
					case 1035:

						updateTabBar(paramInt, true);
						// With the menu open, choosing 1035 only closes the menu and returns true,
						// leaving the page unchanged.
						if (!this.slidingMenu.isMenuShowing()) {
							this.currentPage = (this.pageCache.getPage(paramInt));
							if (this.currentPage == null) {
								// Tab 1035 shows a web page of type 1037; only a new page sends
								// its first request, and a cached page is shown as it is.
								this.currentPage = new WebPageLayout(AppSession.activity, this.viewGroup, 1037, this.contentRect, this);
								this.currentPage
										.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), this.contentRect.getHeight()));
								((PageView) this.currentPage).createReq(false);
							}
							this.pageContainer.removeAllViews();
							this.pageContainer.addView(this.currentPage);
							this.sessionCounter = paramInt;
							((ToolbarView2) this.viewGroup.contentView).onIndexChanged(paramInt);

							if ((this.currentPage instanceof WebPageLayout)) {
								((WebPageLayout) this.currentPage).webView.setTztWebViewClientUrlDealListener(this.webUrlListener);
								((WebPageLayout) this.currentPage).webView.setTztWebViewProgressListener(this.webProgressListener);
								((WebPageLayout) this.currentPage).webView.setReplaceView(false);
								((WebPageLayout) this.currentPage).setBackgroundColor(-1);
								((WebPageLayout) this.currentPage).webView.setBackgroundColor(-1);
							}
							setTitle();
							// Only this branch returns false after an actual switch; every other
							// handled case returns true.
							bool = false;
						} else {
							this.slidingMenu.toggleMenu();
							bool = true;
						}
						break;
					case 1209:
					case 1516:
					case 1131:
						updateTabBar(paramInt, true);
						this.currentPage = (this.pageCache.getPage(paramInt));
						if (this.currentPage == null) {
							// The full-screen parameter is set right before each page is created,
							// so the factory sees it.
							AppUtils.setParam("PARAM_NEEDFULLSCREEN_PARAM", "1");
							// Types 1209, 1516 and 1131 all build the same page type, 1206; a
							// cached page gets a back request to refresh it.
							this.currentPage = this.viewGroup.pageFactory.createPage(
									AppSession.activity,
									this.viewGroup,
									1206,
									this.contentRect, false, false);
							this.currentPage
									.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), this.contentRect.getHeight()));
						} else if ((this.currentPage instanceof PageView)) {
							((PageView) this.currentPage).createBackReq(true);
						}
						this.pageContainer.removeAllViews();
						this.pageContainer.addView(this.currentPage);
						this.sessionCounter = paramInt;
						((ToolbarView2) this.viewGroup.contentView).onIndexChanged(paramInt);
						setTitle();
						bool = true;
						break;
					case 1132:
					case 50501:
						updateTabBar(paramInt, true);
						this.currentPage = (this.pageCache.getPage(paramInt));
						if (this.currentPage == null) {
							AppUtils.setParam("PARAM_NEEDFULLSCREEN_PARAM", "1");
							this.currentPage = new WebPageLayout(AppSession.activity, this.viewGroup, 50501, this.contentRect, this);
							((PageView) this.currentPage).createReq(false);
							this.currentPage
									.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), this.contentRect.getHeight()));
						}
						this.pageContainer.removeAllViews();
						this.pageContainer.addView(this.currentPage);
						this.sessionCounter = paramInt;
						((ToolbarView2) this.viewGroup.contentView).onIndexChanged(paramInt);
						if ((this.currentPage instanceof WebPageLayout)) {

							((WebPageLayout) this.currentPage).webView.setTztWebViewClientUrlDealListener(this.webUrlListener);
							((WebPageLayout) this.currentPage).webView.setTztWebViewProgressListener(this.webProgressListener);
							((WebPageLayout) this.currentPage).webView.setReplaceView(true);
							((WebPageLayout) this.currentPage).setBackgroundColor(-1);
							((WebPageLayout) this.currentPage).webView.setBackgroundColor(-1);
						}
						setTitle();
						bool = true;
						break;
					case 1287:
						updateTabBar(paramInt, true);
						this.currentPage = (this.pageCache.getPage(paramInt));
						if (this.currentPage == null) {
							AppUtils.setParam("PARAM_NEEDFULLSCREEN_PARAM", "1");
							this.currentPage = new WebPageLayout(AppSession.activity, this.viewGroup, paramInt, this.contentRect, this);
							this.currentPage.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), this.contentRect.getHeight()));
							((PageView) this.currentPage).createReq(false);
						}
						this.pageContainer.removeAllViews();
						this.pageContainer.addView(this.currentPage);
						this.sessionCounter = paramInt;
						((ToolbarView2) this.viewGroup.contentView).onIndexChanged(paramInt);
						if ((this.currentPage instanceof WebPageLayout)) {

							((WebPageLayout) this.currentPage).webView.setTztWebViewClientUrlDealListener(this.webUrlListener);
							((WebPageLayout) this.currentPage).webView.setTztWebViewProgressListener(this.webProgressListener);
							((WebPageLayout) this.currentPage).webView.setReplaceView(true);
							((WebPageLayout) this.currentPage).setBackgroundColor(AppUtils.highlightColor);

							((WebPageLayout) this.currentPage).webView.setBackgroundColor(AppUtils.highlightColor);
						}
						setTitle();
						bool = true;
						break;
					case 50521:
						updateTabBar(paramInt, true);
						this.currentPage = (this.pageCache.getPage(paramInt));

						if (this.currentPage == null) {
							AppUtils.setParam("PARAM_NEEDFULLSCREEN_PARAM", "1");
							this.currentPage = new WebPageLayout(AppSession.activity, this.viewGroup, 50521, this.contentRect, this);
							((PageView) this.currentPage).createReq(false);
							this.currentPage
									.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), this.contentRect.getHeight()));
							cachedWebView = ((WebPageLayout) this.currentPage).webView;
						}
						this.pageContainer.removeAllViews();
						this.pageContainer.addView(this.currentPage);
						this.sessionCounter = paramInt;
						((ToolbarView2) this.viewGroup.contentView).onIndexChanged(paramInt);
						if ((this.currentPage instanceof WebPageLayout)) {

							((WebPageLayout) this.currentPage).webView.setTztWebViewClientUrlDealListener(this.webUrlListener);
							((WebPageLayout) this.currentPage).webView.setTztWebViewProgressListener(this.webProgressListener);
							((WebPageLayout) this.currentPage).webView.setReplaceView(true);
							((WebPageLayout) this.currentPage).setBackgroundColor(-1);
							((WebPageLayout) this.currentPage).webView.setBackgroundColor(-1);
						}
						setTitle();
						bool = true;
						break;
					// An unknown type leaves sessionCounter and the shown page unchanged, but the
					// old page has already been cached, the timers cancelled and contentRect
					// replaced; the method returns false.
					default:
						break;
				}
		}
		return bool;
	}

	public boolean handleAction(View paramView, int paramInt,
			String paramString, Map<String, String> paramMap) {
		boolean bool = false;
		// The action type is mapped before the switch, so the cases below match mapped codes.
		paramInt = AppUtils.mapActionType(paramInt);
		switch (paramInt) {
		case 2128:
			// On these platforms logout always asks first: dialog 945 if logged in, otherwise an
			// info dialog 941. The answer comes back through DealDialogAction.
			if ((AppSession.clientConfig.platformId == 1602)
					|| (AppSession.clientConfig.platformId == 3100)
					|| (AppSession.clientConfig.platformId == 1502)) {
				if (!appState.isLoggedOut())
					startDialog(945, "",
							"确定要退出当前帐号?", 5);
				else
					startDialog(941, "",
							"当前没有账号登录!", 1);
				bool = true;
			} else {
				bool = true;
				if (AppSession.accountLoggedIn) {
					// Elsewhere, a logged-in user with no confirmation text is logged out at once
					// via DealDialogAction with code 23; if logged out, nothing happens, but the
					// action still counts as handled.
					if (AppUtils.isEmpty(paramMap
							.get("content")))
						DealDialogAction(paramInt, 23, paramMap.get("url"));
					else {
						startDialog(2128,
								paramMap.get("title"),
								paramMap.get("content"), 5);
					}
				}
			}
			break;
		case 10320:
			if (AppSession.clientConfig.getIntentFactory() != null) {
				Intent localIntent = AppSession.clientConfig.getIntentFactory()
						.createIntent(
								this, paramInt, null);
				if (localIntent != null) {
					AppSession.activity.startActivity(localIntent);
				}
			}
			bool = true;
			break;
		case 1516:
			if (this.slidingMenu.isMenuShowing()) {
				this.slidingMenu.toggleMenu();
			}
			// Selects toolbar button 1131, switches to tab 1131 first so sessionCounter is 1131,
			// then shows sub-tab 1516 so the choice is stored under that tab.
			this.bottomBar.selectByCode(1131);
			switchPageType(null, 1131);
			showPage(paramInt, null);
			bool = true;
			break;
		case 10090:
			String str1 = paramMap.get("loginkind");
			String str2 = paramMap.get("logintype");
			// When logged in, the action runs right away: either the given URL or the named
			// JavaScript function. Here paramView must be a WebPageLayout.
			if (AppSession.accountLoggedIn) {
				String str6 = paramMap.get("url");
				if (AppUtils.isEmpty(str6)) {
					String str16 = paramMap
							.get("jsfuncname");
					((WebPageLayout) paramView).webView.getCurWebView().loadUrl("javascript:" + str16);
				} else
					((WebPageLayout) paramView).openUrl(str6);
				bool = true;
				break;
			}
			this.pendingUrl = "";

			// When logged out, the target is kept for createBackReq; for example an empty url with
			// jsfuncname "f()" becomes "javascript:f()".
			this.pendingUrl = paramMap.get("url");
			if (AppUtils.isEmpty(this.pendingUrl)) {
				this.pendingUrl = paramMap.get("jsfuncname");
				if (!AppUtils.isEmpty(this.pendingUrl))
					this.pendingUrl = ("javascript:" + this.pendingUrl);
			}
			// Login type defaults to "1", and login kind defaults to "1" only when the type is
			// "1"; the kind goes into the action-page-type parameter.
			if (AppUtils.isEmpty(str2))
				str2 = "1";
			if (str2.equals("1"))
				if (AppUtils.isEmpty(str1))
					str1 = "1";
			AppUtils.setParam("PARAM_ACTIONPAGETYPE_PARAM", "loginkind="
					+ str1);
			// 未登录时继续交给默认处理
		default:
			// Unhandled actions go to the view group, with paramView cast to WebPageLayout; this
			// path returns false.
			if (this.viewGroup != null)
				this.viewGroup.handleAction(
						(WebPageLayout) paramView, paramInt, paramString);
			bool = false;
		}
		return bool;
	}

	public boolean handleTouch(View paramView, MotionEvent paramMotionEvent) {
		if ((paramView != null) && (paramView.getTag() != null)) {
			if (paramView.getTag().equals("BACK")) {
				// Action 1 is MotionEvent.ACTION_UP, so a tap acts on release: "BACK" acts as the
				// back key, and "SHOWLEFT" toggles the menu and rechecks the user center.
				if (paramMotionEvent.getAction() == 1)
					onKeyUp(4);
			} else if (paramView.getTag().equals("SHOWLEFT")) {
				switch (paramMotionEvent.getAction()) {
				case 1:
					this.slidingMenu.toggleMenu();
					refreshUserCenter(false);
					TztSoftUpdateTipView localSoftUpdateTipImageView2 = new TztSoftUpdateTipView(
							getContext(),
							AppSession.activity);
					localSoftUpdateTipImageView2.setViewGroup(appState.getViewGroup(hostView));
					localSoftUpdateTipImageView2
							.setActionType(10064);
					break;
				default:
					break;
				}
			}
		}
		// Touches are always consumed, whatever the tag.
		return true;
	}

	public void initViews() {
	}

	public void updateTabBar(int paramInt, boolean paramBoolean) {
		int i = 0;
		// Each switch first shows the search icon and hides the online-service button.
		searchIcon.setVisibility(View.VISIBLE);
		this.zXkf.setVisibility(View.GONE);
		RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) this.backIcon
				.getLayoutParams();
		String str1;
		String str2;
		int j;
		switch (paramInt) {
		case 1035:
		case 50501:
		case 50521:
			// Single-page types hide the tabs, show the title, and tag both tabs 0, so
			// selectedTabType ends up 0.
			this.subTabBar.setVisibility(View.GONE);
			this.titleText.setVisibility(View.VISIBLE);
			localLayoutParams.height = (getPageHeight() - AppSession.getItemHeight() * 3);
			str2 = "";
			str1 = "";
			j = 0;
			break;
		case 1131:
			// Tab 1131 pairs left tag 1206 (cache index 1) with right tag 1516 (index 2). Left
			// gets the str2 label and right gets str1.
			j = 1516;
			this.subTabBar.setVisibility(View.VISIBLE);
			this.titleText.setVisibility(View.GONE);
			this.pageCache.setTabIndex(1206, 1);
			this.pageCache.setTabIndex(1516, 2);
			// With tabs shown, the back icon is shorter by one more item height and 200 dip.
			localLayoutParams.height = (getPageHeight() - AppSession.getItemHeight()
					* 4 - appState.dip(200));
			i = 1206;
			str1 = "自选股";
			str2 = "市场";
			break;
		case 1287:
			// When portrait is locked or the platform is 2303, tab 1287 is shown as a single page,
			// without tabs.
			if ((AppSession.isPortraitLocked())
					|| (AppSession.clientConfig.platformId == 2303)) {
				this.subTabBar.setVisibility(View.GONE);
				this.titleText.setVisibility(View.VISIBLE);
				localLayoutParams.height = (getPageHeight() - AppSession.getItemHeight() * 3);
				str2 = "";
				str1 = "";
				j = 0;
			} else {
				j = 50522;
				this.subTabBar.setVisibility(View.VISIBLE);
				this.titleText.setVisibility(View.GONE);
				// Tab 1287 pairs left tag 1287 (index 3) with right tag 50522 (index 4).
				this.pageCache.setTabIndex(1287, 3);
				this.pageCache.setTabIndex(50522, 4);
				localLayoutParams.height = (getPageHeight() - AppSession.getItemHeight()
						* 4 - appState.dip(200));
				i = 1287;
				str1 = "持仓股";
				str2 = "委托交易";
			}
			break;
		default:
			this.subTabBar.setVisibility(View.GONE);
			this.titleText.setVisibility(View.VISIBLE);
			localLayoutParams.height = (getPageHeight() - AppSession.getItemHeight()*3);
			str2 = "";
			str1 = "";
			j = 0;
		}
		this.backIcon.setLayoutParams(localLayoutParams);

		int k = appState.middleFontSize + 2;
		this.leftTab.setText(str2);
		// Tab tags hold the page type that each tab shows.
		this.leftTab.setTag(Integer.valueOf(i));
		this.rightTab.setText(str1);
		this.rightTab.setTag(Integer.valueOf(j));

		// Indices 1 and 3 mean the left tab, and 2 and 4 the right; index 0 (nothing stored) picks
		// the left tab only when paramBoolean is true. Example: first visit to 1131 with true
		// picks 1206; after showPage(1516) stored 2, it picks 1516.
		int l = this.pageCache.getSelectedTab(paramInt);
		if (((paramBoolean) && (l == 0)) || (l == 1) || (l == 3)) {
			this.selectedTabType = i;
			this.leftTab.setTextSize(k + 4);
			this.rightTab.setTextSize(k);
			this.leftTab.setTextColor(this.selectedTabColor);
			this.rightTab.setTextColor(this.unselectedTabColor);
		} else {
			this.selectedTabType = j;
			this.leftTab.setTextSize(k);
			this.rightTab.setTextSize(k + 4);
			this.leftTab.setTextColor(this.unselectedTabColor);
			this.rightTab.setTextColor(this.selectedTabColor);
		}
		updateMenuIcon();
	}

	@Override
	public void onRequestDone(TztRequest paramTztRequest) {
		repaint();
	}

	public boolean handleUrlOpen(String paramString1, String paramString2) {
		boolean bool = false;
		// An empty URL returns false and leaves the jump fields unchanged.
		if (!AppUtils.isEmpty(paramString1)) {
			FormBase.jumpUrl = paramString1;
			FormBase.jumpParam = "";
			FormBase.jumpPageType = 0;
			// The URL is stored in the static FormBase jump fields and then opened either as page
			// 1600 or through selectItem with jump type 0.
			if (AppSession.clientConfig.openUrlInPage)
				ChangePage(1600, false);
			else
				appState.selectItem(FormBase.jumpPageType,
						this.viewGroup);
			bool = true;
		}
		return bool;
	}

	@Override
	public void onLayoutReady() {
		// Clears all children, so each call rebuilds the whole view tree from scratch.
		removeAllViews();

		this.titleHeight = AppSession.getItemHeight();
		this.bottomBarHeight = AppSession.getButtonHeight();

		this.slidingMenu = new TztSlindingMenu(getContext());
		this.slidingMenu.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), getPageHeight()));
		// The menu offset leaves 50 dip of content visible, which matches the back icon's width;
		// menuRect below uses the same width.
		int i = getPageWidth() - appState.dip(50);
		this.slidingMenu.setMenuOffset(i);
		boolean leftDefault = true;

		CancelRefreshTimer();
		// This rect subtracts only the bottom bar; the final layout call below also subtracts the
		// title height.
		this.contentRect = new PageRect(this.pageBounds.left, this.pageBounds.top, this.pageBounds.getWidth(), this.pageBounds.bottom
				- this.pageBounds.top - this.bottomBarHeight);
		int i3 = AppUtils.toInt(AppUtils.getParam("PARAM_ACTIONPAGETYPE_PARAM", true));
		boolean bool;
		if (appState.isQuoteListPage(i3)) {
			// Quote-list types other than 1516 show page 1206 and are recorded as 1131, and bool
			// false makes updateTabBar pick the right tab when no choice is stored.
			if (i3 == 1516) {
				this.currentPage = this.viewGroup.pageFactory.createPage(
						AppSession.activity,
						this.viewGroup,
						1516,
						this.contentRect, false, false);
				bool = true;
			} else {
				this.currentPage = this.viewGroup.pageFactory.createPage(
						AppSession.activity,
						this.viewGroup,
						1206,
						this.contentRect, false, false);
				bool = false;
				// recorded as 1131, the type the tab bar and the tab cache switch on (as 1035 below)
				i3 = 1131;
			}
		} else {
			switch (i3) {
			case 1131:
				this.currentPage = this.viewGroup.pageFactory.createPage(
						AppSession.activity,
						this.viewGroup,
						1206,
						this.contentRect, false, false);
				this.currentPage.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), this.pageBounds.bottom - this.pageBounds.top - this.bottomBarHeight));
				bool = true;
				break;
			case 1132:
			case 1287:
				this.currentPage = new WebPageLayout(AppSession.activity,
						this.viewGroup, i3, this.contentRect, this);
				bool = true;
				break;
			case 1908:
			case 50501:
				// Type 1908 starts with the right tab preferred, and 50501 with the left.
				bool = i3 == 1908 ? false : leftDefault;
				this.contentRect = new PageRect(this.pageBounds.left, this.pageBounds.top, this.pageBounds.getWidth(), this.pageBounds.bottom
						- this.pageBounds.top - this.bottomBarHeight);
				this.currentPage = this.viewGroup.pageFactory.createPage(
						AppSession.activity,
						this.viewGroup, i3, this.contentRect, false, false);
				this.currentPage.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), this.pageBounds.bottom - this.pageBounds.top - this.bottomBarHeight));
				break;
			case 50521:
				this.currentPage = new WebPageLayout(AppSession.activity,
						this.viewGroup, i3, this.contentRect, this);
				bool = true;
				break;
			default:
				// With no matching parameter, the page's own type 50501 is reused when set;
				// otherwise a 1037 web page is recorded as 1035.
				if (this.pageState.pageType == 50501) {
					i3 = this.pageState.pageType;
					this.currentPage = new WebPageLayout(AppSession.activity,
							this.viewGroup, i3, this.contentRect, this);
					bool = true;
					break;
				}
				this.currentPage = new WebPageLayout(AppSession.activity,
						this.viewGroup, 1037, this.contentRect, this);
				bool = true;
				i3 = 1035;
				break;
			}
		}

		// Overrides any earlier size: height is the page bounds minus both title and bottom bar.
		this.currentPage.setLayoutParams(new LinearLayout.LayoutParams(
				getPageWidth(),
				this.pageBounds.bottom - this.pageBounds.top - this.titleHeight
						- this.bottomBarHeight));
		((PageView) this.currentPage).createReq(false);
		if ((this.currentPage instanceof WebPageLayout)) {
			((WebPageLayout) this.currentPage).setBackgroundColor(-1);

			((WebPageLayout) this.currentPage).webView.setBackgroundColor(-1);
		}
		this.menuRect = new PageRect(this.pageBounds.left, this.pageBounds.top, i, this.pageBounds.bottom);

		// The personal-center URL picked by login state is stored as the HTTP server parameter,
		// which the constructor checks on the next build.
		String str2 = AppSession.getSystemSettings().getValue(appState.isLoggedOut() ? "tztgerenzhongxinurl" : "tztgerenzhongxinloginedurl", 1);

		AppUtils.setParam("PARAM_HTTPServer", str2);

		int j = -1;
		String str1 = AppSession.getSystemSettings().getValue("newcomtoolbar", 3);
		this.buttonConfigs = AppUtils.splitConfig(str1);

		// 在底部工具栏配置中查找当前页面对应的按钮
		for (int index = 0; index < this.buttonConfigs.length; ++index) {
			if (this.buttonConfigs[index][1]
					.equals(new StringBuilder(String.valueOf(i3))
							.toString())) {
				j = index;
				break;
			}
		}
		if (j < 0) {
			// 未找到时定位到1131对应的按钮
			for (int index = 0; index < this.buttonConfigs.length; ++index) {
				if (this.buttonConfigs[index][1]
						.equals(new StringBuilder(String.valueOf(1131))
								.toString())) {
					j = index;
					break;
				}
			}
		}
		if (j < 0) {
			j = 0;
		}

		this.bottomBar = new CustomBasePage(
				AppSession.activity, this.viewGroup, 1502,
				this.viewGroup.toolbarRect, true, j);
		this.bottomBar.createReq(false);
		this.bottomBar.setLayoutParams(new LinearLayout.LayoutParams(
				getPageWidth(), this.bottomBarHeight));
		this.bottomBar.setListener(this.toolbarListener);
		// the group's toolbar, which the tab switches select
		this.viewGroup.contentView = this.bottomBar;
		if ((AppSession.clientConfig.platformId != 3600)
				|| (AppSession.clientConfig.platformId != 2400))
			this.slidingMenu.setContent(buildMainLayout(this.bottomBar));
		// Swiping the menu open is turned off; the menu opens only through toggleMenu.
		this.slidingMenu.setMenuEnabled(false);
		this.slidingMenu.setSlidingListener(this.slideListener);
		addView(this.slidingMenu);
		if ((this.currentPage instanceof WebPageLayout)) {
			((WebPageLayout) this.currentPage).webView.setTztWebViewClientUrlDealListener(this.webUrlListener);
			((WebPageLayout) this.currentPage).webView.setTztWebViewProgressListener(this.webProgressListener);
			((WebPageLayout) this.currentPage).webView.setReplaceView(false);
			((WebPageLayout) this.currentPage).setBackgroundColor(-1);
			((WebPageLayout) this.currentPage).webView.setBackgroundColor(-1);
		}
		this.sessionCounter = i3;

		updateTabBar(i3, bool);

		this.pageCache.putPage(i3, this.currentPage);
		this.pageCache.setSelectedTab(i3, this.pageCache.getTabIndex(this.selectedTabType));
		setTitle();
	}

	@Override
	public void createBackReq(boolean paramBoolean) {
		// Runs when the user returns to this page. The login state is synced first, so the
		// branches below see the current account.
		refreshLoginState();
		if (this.pendingPageType > 0) {
			if ((this.currentPage instanceof WebPageLayout)
					&& (this.sessionCounter != 1131)
					&& (this.sessionCounter != 1209)
					&& (AppSession.accountLoggedIn)) {
				this.loginState = AppSession.accountLoggedIn;

				this.pageCache.refresh(this.currentPage);
			}
			// A pending page is shown only if the user is now logged in; either way it is cleared,
			// so it runs at most once. Only the else branch below restarts the refresh timer and
			// calls the superclass.
			if (!AppSession.accountLoggedIn)
				this.pendingPageType = 0;
			else {
				showPage(this.pendingPageType, null);
				this.pendingPageType = 0;
			}
		} else {
			if (!AppUtils.isEmpty(this.pendingUrl)) {
				refreshUserCenter(false);
				if ((this.currentPage instanceof Refreshable)) {
					// Logged out, the web view only goes back as the go-back parameter says.
					// Logged in, a "javascript:" target runs in the inner web view, and any other
					// target loads as a URL.
					if ((!AppSession.accountLoggedIn)
							|| (this.pendingUrl == null)
							|| (this.pendingUrl.length() <= 0)) {
						((WebPageLayout) this.currentPage).webView.GoBackOnLoad(AppUtils
								.getParam(
										"PARAM_AJAXGOBACKONLOAD_PARAM",
										true));
					} else {
						if (this.pendingUrl.toLowerCase().indexOf("javascript:") >= 0)
							((WebPageLayout) this.currentPage).webView.getCurWebView().loadUrl(this.pendingUrl);
						else
							((WebPageLayout) this.currentPage).webView.loadUrl(this.pendingUrl);
					}
				}
				this.pendingUrl = "";
			}
			if ((!this.slidingMenu.isMenuShowing()) && ((this.currentPage instanceof WebPageLayout)))
				((WebPageLayout) this.currentPage).webView.GoBackOnLoad(AppUtils
						.getParam("PARAM_AJAXGOBACKONLOAD_PARAM",
								true));
			// Native pages get their own back request; web pages were handled above.
			if ((!(this.currentPage instanceof WebPageLayout))
					&& (!(this.currentPage instanceof TztWebView))
					&& ((this.currentPage instanceof PageView)))
				((PageView) this.currentPage).createBackReq(paramBoolean);
			// The timer is rescheduled on every return, since switching away cancels it.
			scheduleRefreshTimer();
			createReq(true);
			super.createBackReq(paramBoolean);
		}
	}

	@Override
	public void createReq(boolean paramBoolean)
	{
		// reloadData runs only on the first request; paramBoolean does not affect this method.
		if (firstLoad){
			reloadData();
			firstLoad = false; 
		}
		// The hot() script runs only while the current web page shows homeUrl exactly and the
		// current form is type 1035.
		if (isHotPage(homeUrl)) {
    		((WebPageLayout) this.currentPage).webView.loadUrl("javascript:hot();");
    		Logger.log("hot","loadUrl(javascript:hot()");
		}
	}

	public void updateMenuIcon() {
		// While the web page can still go back, the icon is left as it is. Otherwise it becomes
		// the plain menu icon (without the hot suffix from releaseResources) tagged "SHOWLEFT",
		// which handleTouch uses to toggle the menu.
		if (((this.currentPage instanceof WebPageLayout))
				&& (((WebPageLayout) this.currentPage).canGoBackInWeb())) {
		} else {
			int i = AppUtils.getDrawableId(getContext(), "tzt_ht_zl_left");
			this.menuIcon.setImageResource(i);
            this.menuIcon.setTag("SHOWLEFT");
		}
	}

    public String appendHotSuffix(String str) {
       // Example: "tzt_ht_zl_left" becomes "tzt_ht_zl_left_hot" when hotCount is 1, and stays as
       // it is when hotCount is 0.
       return  str + (appState.hotCount > 0 ? "_hot" : "");
    }

    public boolean isHotPage(String sUrl) {
    	boolean bool = false;
    	// Any exception in the null checks or the URL comparison leaves the result false.
    	try {
    		if(this.currentPage != null && this.currentPage instanceof WebPageLayout) {
    			if (((WebPageLayout) this.currentPage).webView != null) {
    				if (((WebPageLayout) this.currentPage).webView.getCurWebView() != null) {
    					String currentUrl = ((WebPageLayout) this.currentPage).webView.getCurWebView().getUrl();

    					if (sUrl.equals(currentUrl)
    							&& appState.getViewGroup(hostView).getCurrentFormBase((View) null).getPageType() == 1035) {
    						return true;
    					}
    				}
    			}
    		}
    		bool = false;
    	} catch (Exception e) {
    		// 出错时按非热点页处理
    	}
    	return bool;
    }

	@Override
	public boolean onKeyUp(int paramInt) {
		boolean bool = false;
		switch (paramInt) {
		// Key 4 is KeyEvent.KEYCODE_BACK: it closes an open menu, and otherwise asks the view
		// group to confirm exit.
		case 4:
			bool = true;
			if (this.slidingMenu.isMenuShowing()) {
				this.slidingMenu.toggleMenu();
				bool = false;
			} else if ((this.currentPage instanceof WebPageLayout))
				;
			if ((bool) && (this.viewGroup != null))
				this.viewGroup.confirmExit();
			break;
		default:
		}
		// Returns false in every case, whatever happened above.
		return false;
	}

	@Override
	public void setTitle() {
		String str = "";
		if ((this.currentPage instanceof WebPageLayout))
			str = ((WebPageLayout) this.currentPage).webView.getTitle();
		else if ((this.currentPage instanceof PageLayout))
			str = ((PageLayout) this.currentPage).pageState.title;
		// An empty page title keeps the previous title, so the text never goes blank after a
		// switch.
		if (!AppUtils.isEmpty(str))
			this.pageState.title = str;
		if (!AppUtils.isEmpty(this.pageState.title))
			this.titleText.setText(this.pageState.title);
		updateMenuIcon();
	}

}
