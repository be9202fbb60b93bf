/*
 * Keeps the app's page history and builds page views from numeric page types. createPage first
 * runs a requested type through AppSession's login and permission checks. It may swap the type for
 * a login, date-range or type-selection page, recording the original with setSavedStatus. It then
 * builds the view through the config's custom factory or a large switch, or starts an Activity or
 * runs an action instead. addPage and pushPage store each view in pageViews under a string key and
 * push that key on pageStack; goBack pops keys and restorePage shows the stored view again, or
 * asks the static viewGroup to rebuild the type. The static viewGroup must be set through the
 * one-argument constructor before createPage, goBack or restorePage reach it; most PageView
 * callbacks here are empty, and getData handles two request replies.
 */
package com.zalravel.android.simple.app;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.jalvirex.android.ui.OpenMainActivity;
import com.elnoza.activity.AboutActivity;
import com.elnoza.activity.AboutWebActivity;
import com.elnoza.activity.CapitalManagementActivity;
import com.elnoza.activity.ModifyInfoActivity;
import com.elnoza.activity.TOUZiWebMediaActivity;
import com.elnoza.activity.WebVedioActivity;
import com.elnoza.activity.WeiBankOpenResultFActivity;
import com.elnoza.activity.WeiLiBaoActivity;
import com.elnoza.activity.WeiLiBaoWebActivity;
import com.elnoza.manager.LoginGuard;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.config.globalmarket.HomeHeadPage;
import com.zalravel.android.simple.layout.Page1288View;
import com.zalravel.android.simple.layout.ListCell;
import com.zalravel.android.simple.layout.TimedPage;
import com.zalravel.android.simple.layout.Page1015View;
import com.zalravel.android.simple.layout.HeadPage;
import com.zalravel.android.simple.layout.HistoryTrendView;
import com.zalravel.android.simple.layout.Page1140View;
import com.zalravel.android.simple.layout.NewsDetailPage;
import com.zalravel.android.simple.layout.BaseForm;
import com.zalravel.android.simple.layout.BasePage;
import com.zalravel.android.simple.layout.BasePage2;
import com.zalravel.android.simple.layout.CustomerServiceForm;
import com.zalravel.android.simple.layout.KLineSettingsView;
import com.zalravel.android.simple.layout.ParamSettingView;
import com.zalravel.android.simple.layout.ToolbarView;
import com.zalravel.android.simple.layout.ToolbarView2;
import com.zalravel.android.simple.layout.ChangePasswordPage;
import com.zalravel.android.simple.layout.RecommendFriendPage;
import com.zalravel.android.simple.layout.SanbanTypePage;
import com.zalravel.android.simple.layout.DateRangePage;
import com.zalravel.android.simple.layout.StockSearchPage;
import com.zalravel.android.simple.layout.ServerSettingPage;
import com.zalravel.android.simple.layout.SelfStockPage;
import com.zalravel.android.simple.layout.HqMenuPage;
import com.zalravel.android.simple.layout.TechCyclePage;
import com.zalravel.android.simple.layout.AjaxTestPage;
import com.zalravel.android.simple.layout.TitleLayout;
import com.zalravel.android.simple.layout.Page2115View;
import com.zalravel.android.simple.layout.Page4058View;
import com.zalravel.android.simple.layout.Page2148View;
import com.zalravel.android.simple.layout.Page1965View;
import com.zalravel.android.simple.layout.Page1022View;
import com.zalravel.android.simple.layout.StartMenuPage;
import com.zalravel.android.simple.layout.Page1968View;
import com.zalravel.android.simple.layout.hkstocktong.FundTransferMenuPage;
import com.zalravel.android.simple.layout.hkstocktong.HkPage1003View;
import com.zalravel.android.simple.layout.hkstocktong.HkPage16010View;
import com.zalravel.android.simple.layout.hkstocktong.HkPage16013View;
import com.zalravel.android.simple.layout.hkstocktong.QuotationView;
import com.zalravel.android.simple.layout.WebPageView;
import com.zalravel.android.simple.layout.IntroPageView;
import com.zalravel.android.simple.layout.WebFormView;
import com.zalravel.android.simple.layout.Page1508View;
import com.zalravel.android.simple.layout.Page1626View;
import com.zalravel.android.simple.layout.Page3501View;
import com.zalravel.android.simple.layout.Page2130View;
import com.zalravel.android.simple.layout.Page2135View;
import com.zalravel.android.simple.layout.ListPanel;
import com.zalravel.android.simple.layout.Page2651View;
import com.zalravel.android.simple.layout.Page2119View;
import com.zalravel.android.simple.layout.Page2621View;
import com.zalravel.android.simple.layout.Page2501View;
import com.zalravel.android.simple.layout.Page4121View;
import com.zalravel.android.simple.layout.Page20010View;
import com.zalravel.android.simple.layout.Page4652View;
import com.zalravel.android.simple.layout.Page4371View;
import com.zalravel.android.simple.layout.Page4452View;
import com.zalravel.android.simple.layout.Page4693View;
import com.zalravel.android.simple.layout.FuturesSettingLayout;
import com.zalravel.android.simple.layout.Page4091View;
import com.zalravel.android.simple.layout.Page2157View;
import com.zalravel.android.simple.layout.TradePanel;
import com.zalravel.android.simple.layout.HeaderListView;
import com.zalravel.android.simple.layout.QueryPanel;
import com.zalravel.android.simple.layout.Page4024View;
import com.zalravel.android.simple.layout.OrderEntryPage;
import com.zalravel.android.simple.layout.TellerMoneyPage;
import com.zalravel.android.simple.layout.Page4082View;
import com.zalravel.android.simple.layout.WebPageLayout;
import com.zalravel.android.simple.layout.Page1019View;
import com.zalravel.android.simple.layout.Page1020View;
import com.zalravel.android.simple.layout.Page1188View;
import com.zalravel.android.simple.layout.Page1212View;
import com.zalravel.android.simple.layout.Page1285View;
import com.zalravel.android.simple.layout.Page1523View;
import com.zalravel.android.simple.layout.Page1602View;
import com.zalravel.android.simple.layout.Page2008View;
import com.zalravel.android.simple.layout.Page2051View;
import com.zalravel.android.simple.layout.Page2130StyledView;
import com.zalravel.android.simple.layout.Page2501StyledView;
import com.zalravel.android.simple.pages.PackagedPage;
import com.zalravel.android.simple.pages.PackagedQueryPage;
import com.zalravel.android.simple.pages.Page1221View;
import com.zalravel.android.simple.tool.Logger;
import com.zalravel.android.simple.tool.web.TztWebView;
import com.zalravel.android.simple.ui.QuoteDetailPageView;
import com.zalravel.android.simple.ui.QuoteListPageView;
import com.zalravel.android.simple.ui.UiPage1002View;
import com.zalravel.android.simple.ui.UiPage1004View;
import com.zalravel.android.simple.ui.UiPage1023View;
import com.zalravel.android.simple.ui.UiPage1099View;
import com.zalravel.android.simple.ui.UiPage1246View;
import com.zalravel.android.simple.ui.UiPage1257View;
import com.zalravel.android.simple.ui.UiPage1503View;
import com.zalravel.android.simple.ui.UiPage1540View;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;

/**
 * Implements PageView so it can be handed to a TztRequest as its callback (case 58007) and get the
 * reply in getData; most other PageView methods here have empty bodies or return false, 0 or null.
 */
public class PageNavigator implements PageView {
	public final  int noPageType=-1;
	/**
	 * Shared AppSession singleton; createPage reads its login flags (skipLoginCheck,
	 * creditViaStockLogin, creditPermission, launchCount) and uses it for toasts and view-group
	 * lookups.
	 */
	AppSession state = AppSession.getInstance();
	/**
	 * Holds the view built by the latest createPage call and is overwritten on each call, so it is
	 * only meaningful right after createPage returns.
	 */
	public View currentPage = null;
	/**
	 * Page views by stack key; a key here matches an entry in pageStack. pushPage adds entries,
	 * while getTopPage, restorePage and the unwinding in pushPage remove them.
	 */
	public Hashtable<String, View> pageViews=new Hashtable<String, View>();
	/**
	 * History of page keys with the most recent page on top; keys start with the page type's
	 * digits and trimPageKey recovers the type from them.
	 */
	public Stack<String> pageStack=new Stack<String>();
	public static TztWebView webView;
	/**
	 * Static, so it is shared by all navigators; createPage writes every trade page type it is
	 * asked for here before any login redirect replaces pageType, leaving the first target
	 * readable afterwards.
	 */
	public static int savedPageType=-1000;
	/**
	 * Static and shared by every instance; createPage, goBack and restorePage dereference it for
	 * toolbar updates and onViewAction, so a navigator must have been built with a view group
	 * before those paths run.
	 */
	public static ViewGroupBase viewGroup = null;
	
	public PageNavigator(){
	}

	
	/**
	 * Each construction through this overload replaces the shared static view group for all
	 * instances.
	 */
	public PageNavigator(ViewGroupBase viewgroupbase){
		viewGroup = viewgroupbase;
	}

	//得到默认启动页面
	public static int getDefaultPageType(){
		// Listed broker ids start on 1287 and all others on 2101; both types fall into the
		// StartMenuPage case of createPage's switch.
		switch (AppSession.clientConfig.brokerId) {
		case 2200:
		case 2800:
		case 1500:
		case 1502:
		case 1602:
		case 1600:
		case 3100:
			return 1287;
		default:
			return 2101; // 默认页面
		}
	}
	
	/**
	 * Records newPage under key and returns a page type only for the first page. If key is already
	 * both stacked and mapped, entries are popped from the top, their views dropped, until one
	 * ending with key is popped; with isSingle the method then returns -1 without pushing, so the
	 * page leaves the history. Example: stack [2101, 2130, 2501], key "2130", isSingle false: 2501
	 * and 2130 are popped, 2130 is pushed back with newPage, giving [2101, 2130].
	 */
	public int pushPage(View oldPage,Stack<String> pageStack,View newPage, String key,boolean isSingle) {

		//取消新页面的刷新定时器
		if(newPage instanceof com.zalravel.android.simple.base.PageView){
			((com.zalravel.android.simple.base.PageView) newPage).CancelRefreshTimer();
		}
		int returnPage = -1;
		// A non-empty stack and map means earlier history exists, so the result is -1 whether or
		// not any unwinding happened.
		if(pageStack.size()>0 && pageViews.size()>0){
			// Unwinding runs only when the exact key is present in both collections; a key seen
			// for the first time is just pushed on top.
			if(pageStack.contains(key)  && pageViews.containsKey(key) && pageStack != null && !pageStack.isEmpty()){
				//从栈顶向下弹出，直到找到相同key的页面
				for(int i=pageStack.size()-1;i>=0;i--){
					if (pageStack.isEmpty()) {
						pageStack.push(key);
						pageViews.put(key, newPage);
						return -1;
					}
					String pagetypestr = pageStack.pop();
					pageViews.remove(pagetypestr);
					// A collection is requested after each dropped view so removed pages can be
					// reclaimed while unwinding.
					System.gc(); 
					// Matching uses endsWith, so the loop stops at the first entry from the top
					// whose text ends with key.
					if(pagetypestr.endsWith(key))
					{
						if(isSingle)
							return -1;
						else
							break;
					}
				}
			}
			returnPage=-1;
		}else{
			// First page of the history: the key is trimmed to its page type and returned, e.g.
			// "2101" gives 2101 and "12334x" gives 12334.
			returnPage= AppUtils.toInt(trimPageKey(key));
		}
		// Pushing the key and storing the view together keeps pageStack and pageViews in step for
		// getTopPage and restorePage.
		pageStack.push(key);
		pageViews.put(key, newPage);
		return returnPage;
	}

	/**
	 * Returns the built view, or null when nothing was built: the type started an Activity, ran an
	 * action, is refused, or is unknown. pageType can be rewritten by the login checks and by some
	 * cases (2107, 2116), and later steps use the rewritten value. With isPreload the request
	 * sending, toolbar update and login redirect at the end are skipped, and unknown types produce
	 * no message.
	 */
	public View createPage(Activity activity, View parentView, int pageType, PageRect pageRect, boolean isPreload, boolean isFromMenu) {
		// A page opened inside a nested view group hides that group's soft keyboard before the
		// content changes.
		if (!state.isRootView(parentView)) {
			state.asViewGroup(parentView).keyBoardView.hide();
		}
		// In trade mode only types the config marks rotatable may follow the device; others are
		// forced to portrait first.
		if (AppSession.isTradeModeActive() && !AppSession.clientConfig.isRotatablePage(pageType)) {
			AppSession.lockPortrait(parentView);
		}
		// Runs the session's page-change hook before any redirect, so it runs even when the
		// requested type is later replaced.
		AppSession.getInstance().beforeChangePage();
		//未登录时先转到对应的登录页面，并记住目标页面
		if (AppSession.clientConfig.hasToolbar && !state.skipLoginCheck) {
			if (AppSession.isPublicPage(pageType)) {
				// Example: public type 1000 on a broker id in 1200..1299, after at least one
				// launch with showStartupPage set, becomes 1961, which the switch builds as a
				// WebPageLayout.
				if (pageType == 1000 && state.launchCount > 0 && AppSession.clientConfig.brokerId >= 1200
						&& AppSession.clientConfig.brokerId < 1300 && state.showStartupPage) {
					AppSession.setSavedStatus(pageType);
					pageType = 1961;
				}
			} else if (AppSession.isTradePage(pageType, 0)) {
				// With singleTradeLogin at 1 only one trade session is kept: opening a trade page
				// clears isBusy, with a toast when it was set, and if the credit session came
				// through the stock login it also marks the account logged out.
				if (AppSession.clientConfig.singleTradeLogin == 1) {
					if (state.creditViaStockLogin) {
						state.creditViaStockLogin = false;
						AppSession.accountLoggedIn = false;
					}
					if (AppSession.isBusy) {
						state.showToast("\u878d\u8d44\u878d\u5238\u4ea4\u6613\u5df2\u9000\u51fa.");
					}
					AppSession.isBusy = false;
				}
				savedPageType = pageType;
				// Not logged in: the target is saved and the login page 2050 opens instead; broker
				// 1500 also gets PARAM_TRADE_LOGINTYPE "0" so that login page knows which kind of
				// login to run.
				if (!AppSession.accountLoggedIn) {
					AppSession.setSavedStatus(pageType);
					pageType = 2050;
					if (AppSession.clientConfig.brokerId == 1500) {
						AppUtils.setParam("PARAM_TRADE_LOGINTYPE", "0");
					}
				} else if (AppSession.isCreditPage(pageType) && !AppSession.isBusy) {
					// A credit page reached through the trade check while isBusy is false goes to
					// 4020, or to 2050 with login type "1" on broker 1500.
					AppSession.setSavedStatus(pageType);
					pageType = 4020;
					if (AppSession.clientConfig.brokerId == 1500) {
						pageType = 2050;
						AppUtils.setParam("PARAM_TRADE_LOGINTYPE", "1");
					}
				} else if (AppSession.needsDateRange(pageType) && isFromMenu) {
					// Menu-opened pages that need a date range go to the 2116 range page first
					// when PARAM_DATE_BEGIN is not exactly 8 characters long, for example when it
					// is empty.
					if (AppUtils.getParam("PARAM_DATE_BEGIN", false).length() != 8) {
						AppSession.setSavedStatus(pageType);
						pageType = 2116;
					}
				} else if (pageType == 3004 && AppUtils.getParam("PARAM_SANBAN_TYPE", false).length() < 2) {
					// Type 3004 needs PARAM_SANBAN_TYPE of at least 2 characters; otherwise 3012
					// (SanbanTypePage) opens first.
					AppSession.setSavedStatus(pageType);
					pageType = 3012;
				}
			} else if (AppSession.isCreditPage(pageType)) {
				// Stays true unless the credit page must wait for the stock login, in which case
				// the permission checks below are skipped.
				boolean canContinue = true;
				if (!AppSession.needTradeLoginBeforeCredit()) {
					// With no trade login required before credit, permission is granted outright,
					// which makes the 4020 redirect below apply whenever isBusy is false.
					state.creditPermission = 1;
				} else if (!AppSession.accountLoggedIn) {
					AppSession.setSavedStatus(pageType);
					pageType = 2050;
					canContinue = false;
				}
				if (canContinue) {
					// Brokers 1600 and 1602 refuse credit pages without permission: a toast is
					// shown and null returned before any view is built, leaving currentPage as it
					// was.
					if (state.creditPermission != 1 && (AppSession.clientConfig.brokerId == 1600 || AppSession.clientConfig.brokerId == 1602)) {
						state.showToast("\u5f88\u62b1\u6b49\uff0c\u8be5\u8d26\u6237\u6ca1\u6709\u878d\u8d44\u878d\u5238\u6743\u9650\uff01");
						return null;
					}
					// With a single trade login, entering credit outside the stock-login path logs
					// the stock account out, with a toast if it was logged in.
					if (AppSession.clientConfig.singleTradeLogin == 1 && !state.creditViaStockLogin) {
						if (AppSession.accountLoggedIn) {
							state.showToast("\u80a1\u7968\u4ea4\u6613\u5df2\u9000\u51fa.");
						}
						AppSession.accountLoggedIn = false;
					}
					// isBusy false together with permission or a required prior login opens the
					// credit login 4020, or 2050 with login type "1" on broker 1500.
					if (!AppSession.isBusy && (state.creditPermission == 1 || AppSession.needTradeLoginBeforeCredit())) {
						AppSession.setSavedStatus(pageType);
						pageType = 4020;
						if (AppSession.clientConfig.brokerId == 1500) {
							pageType = 2050;
							AppUtils.setParam("PARAM_TRADE_LOGINTYPE", "1");
						}
					} else if (pageType == 4026 && AppSession.clientConfig.creditLoginMode == 0
							&& (!AppSession.accountLoggedIn || AppSession.accountLoggedIn && AppSession.stockAccount != null
									&& AppSession.creditAccount != null
									&& !AppSession.stockAccount.accountId.equals(AppSession.creditAccount.accountId))) {
						// Reached only when the 4020 redirect did not apply: type 4026 with
						// creditLoginMode 0 opens 4058 when no account is logged in, or when the
						// stock and credit accounts have different ids.
						AppSession.setSavedStatus(pageType);
						pageType = 4058;
					} else if (AppSession.needsDateRange(pageType) && isFromMenu
							&& AppUtils.getParam("PARAM_DATE_BEGIN", false).length() != 8) {
						// The same date-range prerequisite as for trade pages, applied to credit
						// pages opened from a menu.
						AppSession.setSavedStatus(pageType);
						pageType = 2116;
					}
				}
			} else if (AppSession.isExtraTradePage(pageType) && !AppSession.hkEnabled) {
				// Types that need the extra trade market go to 4691 while hkEnabled is false.
				AppSession.setSavedStatus(pageType);
				pageType = 4691;
			}
			// On broker 2100 the login pages are treated as not opened from a menu, so they skip
			// the packaged-page branches below.
			if ((pageType == 2050 || pageType == 4020) && AppSession.clientConfig.brokerId == 2100) {
				isFromMenu = false;
			}
		}
		// Menu-opened packaged types with a toolbar try the custom factory first and fall back to
		// a generic PackagedPage.
		if (isFromMenu && AppSession.isPackagedPage(pageType) && AppSession.clientConfig.hasToolbar) {
			currentPage = AppSession.clientConfig.createCustomPage(activity, parentView, pageType, pageRect, isPreload, isFromMenu);
			if (currentPage == null) {
				currentPage = new PackagedPage(activity, parentView, pageType, pageRect);
			}
		} else if (isFromMenu && AppSession.isPackagedQueryPage(pageType) && AppSession.clientConfig.hasToolbar) {
			// Menu-opened packaged query types with a toolbar always get a PackagedQueryPage; the
			// custom factory is not asked.
			currentPage = new PackagedQueryPage(activity, parentView, pageType, pageRect);
		} else {
			// The config's custom factory has the first say; the switch runs only when it returns
			// null. Cases that only start an Activity or change state leave currentPage null, so
			// null is returned after the post-build step.
			currentPage = AppSession.clientConfig.createCustomPage(activity, parentView, pageType, pageRect, isPreload, isFromMenu);
			if (currentPage == null) {
				switch (pageType) {
					case 1000:
						// For type 1000 homeStyle 0 gives StartMenuPage and 1 gives ListCell; any
						// other value leaves currentPage null.
						switch (AppSession.getInstance().homeStyle) {
							case 0:
								currentPage = new StartMenuPage(activity, parentView, pageType, pageRect);
								break;
							case 1:
								currentPage = new ListCell(activity, parentView, pageType, pageRect);
								break;
							default:
								break;
						}
						break;
					case 1002:
					case 1251:
						currentPage = new UiPage1002View(activity, parentView, pageType, pageRect);
						break;
					case 1003:
					case 1587:
						currentPage = new HkPage1003View(activity, parentView, pageType, pageRect);
						break;
					case 1004:
					case 1031:
					case 1032:
					case 1033:
					case 1236:
					case 1237:
					case 1238:
					case 1239:
					case 1240:
					case 1241:
					case 1242:
					case 1588:
					case 1604:
					case 1606:
					case 1607:
						currentPage = new UiPage1004View(activity, parentView, pageType, pageRect);
						break;
					case 1006:
					case 1115:
					case 1220:
					case 1287:
					case 1290:
					case 1291:
					case 1292:
					case 1293:
					case 1547:
					case 1900:
					case 1905:
					case 1906:
					case 1907:
					case 2101:
					case 2102:
					case 2134:
					case 2536:
					case 2600:
					case 2601:
					case 2620:
					case 2650:
					case 2672:
					case 3011:
					case 3515:
					case 4000:
					case 4019:
					case 4045:
					case 4046:
					case 4047:
					case 4048:
					case 4072:
					case 4073:
					case 4089:
					case 4101:
					case 4120:
					case 4133:
					case 4140:
					case 4151:
					case 4251:
					case 4263:
					case 4354:
					case 4379:
					case 4451:
					case 4671:
					case 4692:
					case 4700:
					case 4791:
					case 4811:
					case 4812:
						currentPage = new StartMenuPage(activity, parentView, pageType, pageRect);
						break;
					case 1010:
						currentPage = new IntroPageView(activity, parentView, pageType, pageRect);
						break;
					case 1011:
					case 1030:
					case 1037:
					case 1074:
					case 1152:
					case 1524:
					case 1527:
					case 1533:
					case 1534:
					case 1535:
					case 1536:
					case 1543:
					case 1544:
					case 1608:
					case 1609:
					case 1621:
					case 1624:
					case 1630:
					case 1631:
					case 1632:
					case 1634:
					case 1635:
					case 1636:
					case 1901:
					case 1902:
					case 1903:
					case 1904:
					case 1908:
					case 1909:
					case 1910:
					case 1911:
					case 1912:
					case 1913:
					case 1914:
					case 1915:
					case 1943:
					case 1945:
					case 1946:
					case 1947:
					case 1950:
					case 1951:
					case 1960:
					case 1961:
					case 1962:
					case 1963:
					case 1964:
					case 1969:
					case 1970:
					case 1971:
					case 2149:
					case 2150:
					case 2671:
					case 4380:
					case 10021:
					case 12333:
					case 12334:
					case 12396:
					case 12847:
					case 15031:
					case 15032:
					case 20013:
						// On broker 2800 this whole group of web types returns null at once,
						// skipping the post-build step.
						if (AppSession.clientConfig.brokerId != 2800) {
							currentPage = new WebPageLayout(activity, parentView, pageType, pageRect);
							break;
						}
						return null;
					case 1012:
					case 1013:
					case 1021:
					case 1150:
					case 1151:
					case 1154:
					case 1155:
					case 1210:
					case 1214:
					case 1215:
					case 1216:
					case 1217:
					case 1218:
					case 1219:
					case 1511:
					case 1528:
					case 1529:
					case 1530:
					case 1537:
					case 1542:
					case 1550:
					case 1944:
						// Only type 1012 on broker 2300 becomes a WebPageView; every other type in
						// this group, and 1012 elsewhere, becomes a BaseForm.
						if (pageType == 1012 && AppSession.clientConfig.brokerId == 2300) {
							currentPage = new WebPageView(activity, parentView, pageType, pageRect);
							break;
						}
						currentPage = new BaseForm(activity, parentView, pageType, pageRect);
						break;
					case 1015:
						currentPage = new Page1015View(activity, parentView, pageType, pageRect);
						break;
					case 1018:
						{
							//免责条款
							Intent intent = new Intent(activity, AboutWebActivity.class);
							// Shows a bundled HTML asset in AboutWebActivity; no view is built, so
							// the caller gets null.
							intent.putExtra("url", "file:///android_asset/tzt_duty.html");
							intent.putExtra("title", "\u514d\u8d23\u6761\u6b3e");
							activity.startActivity(intent);
							break;
						}
					case 1019:
						currentPage = new Page1019View(activity, parentView, pageType, pageRect);
						break;
					case 1020:
					case 1024:
					case 1025:
					case 1284:
					case 1538:
					case 1539:
						// These types pass false as the extra constructor argument, while 1249
						// uses the four-argument constructor.
						currentPage = new Page1020View(activity, parentView, pageType, pageRect, false);
						break;
					case 1022:
						currentPage = new Page1022View(activity, parentView, pageType, pageRect);
						break;
					case 1023:
						currentPage = new UiPage1023View(activity, parentView, pageType, pageRect);
						break;
					case 1026:
						currentPage = new ServerSettingPage(activity, parentView, pageType, pageRect);
						break;
					case 1034:
						currentPage = new RecommendFriendPage(activity, parentView, pageType, pageRect);
						break;
					case 1099:
						currentPage = new UiPage1099View(activity, parentView, pageType, pageRect);
						break;
					case 1107:
					case 10063:
						currentPage = new StockSearchPage(activity, parentView, pageType, pageRect);
						break;
					case 1140:
						currentPage = new Page1140View(activity, parentView, pageType, pageRect);
						break;
					case 1153:
					case 1211:
					case 1513:
					case 1525:
					case 1622:
						currentPage = new NewsDetailPage(activity, parentView, pageType, pageRect);
						break;
					case 1188:
					case 1189:
					case 1190:
					case 1191:
					case 1192:
					case 1193:
					case 1194:
					case 1196:
					case 1197:
					case 1198:
					case 1199:
					case 1200:
					case 1201:
					case 1202:
					case 1203:
					case 1204:
					case 1205:
					case 1206:
					case 1207:
					case 1209:
						currentPage = new Page1188View(activity, parentView, pageType, pageRect);
						break;
					case 1212:
					case 1213:
						currentPage = new Page1212View(activity, parentView, pageType, pageRect);
						break;
					case 1221:
						currentPage = new Page1221View(activity, parentView, pageType, pageRect);
						break;
					case 1246:
					case 1247:
					case 1254:
						currentPage = new UiPage1246View(activity, parentView, pageType, pageRect);
						break;
					case 1249:
						currentPage = new Page1020View(activity, parentView, pageType, pageRect);
						break;
					case 1250:
					case 1252:
					case 1253:
					case 1258:
						currentPage = new UiPage1002View(activity, parentView, pageType, pageRect);
						break;
					case 1255:
					case 1605:
					case 1627:
						currentPage = new UiPage1023View(activity, parentView, pageType, pageRect);
						break;
					case 1257:
						currentPage = new UiPage1257View(activity, parentView, pageType, pageRect);
						break;
					case 1283:
						currentPage = new KLineSettingsView(activity, parentView, pageType, pageRect);
						break;
					case 1285:
					case 1286:
						currentPage = new Page1285View(activity, parentView, pageType, pageRect);
						break;
					case 1288:
					case 1289:
						currentPage = new Page1288View(activity, parentView, pageType, pageRect);
						break;
					case 1501:
						currentPage = new TitleLayout(activity, parentView, pageType, pageRect);
						break;
					case 1502:
						if (AppSession.clientConfig.useNewToolbar()) {
							currentPage = new ToolbarView2(activity, parentView, pageType, pageRect);
							// Registering the toolbar as the parent group's contentView lets later
							// toolbar.onIndexChanged calls through viewGroup.contentView find it.
							AppSession.getInstance().asViewGroup(parentView).contentView = currentPage;
							break;
						}
						currentPage = new ToolbarView(activity, parentView, pageType, pageRect);
						break;
					case 1503:
						currentPage = new UiPage1503View(activity, parentView, pageType, pageRect);
						break;
					case 1504:
						currentPage = new ToolbarView(activity, parentView, pageType, pageRect);
						break;
					case 1508:
						currentPage = new Page1508View(activity, parentView, pageType, pageRect);
						break;
					case 1518:
					case 2118:
						currentPage = new SelfStockPage(activity, parentView, pageType, pageRect);
						break;
					case 1523:
						currentPage = new Page1523View(activity, parentView, pageType, pageRect);
						break;
					case 1540:
						currentPage = new UiPage1540View(activity, parentView, pageType, pageRect);
						break;
					case 1545:
						currentPage = new CustomerServiceForm(activity, parentView, pageType, pageRect);
						break;
					case 1601:
						currentPage = new TechCyclePage(activity, parentView, pageType, pageRect);
						break;
					case 1602:
						currentPage = new Page1602View(activity, parentView, pageType, pageRect);
						break;
					case 1603:
						currentPage = new HistoryTrendView(activity, parentView, pageType, pageRect);
						break;
					case 1625:
						currentPage = new AjaxTestPage(activity, parentView, pageType, pageRect);
						break;
					case 1626:
						currentPage = new Page1626View(activity, parentView, pageType, pageRect);
						break;
					case 1965:
						currentPage = new Page1965View(activity, parentView, pageType, pageRect);
						break;
					case 1968:
						currentPage = new Page1968View(activity, parentView, pageType, pageRect);
						break;
					case 1982:
					case 1983:
					case 1984:
						{
							//从系统配置中读取要打开的网址
							String url = "";
							// Each of the three types reads its own URL key from the system
							// settings; the URL is opened through openUrl and null is returned
							// without building a view.
							switch (pageType) {
								case 1982:
									url = AppSession.getSystemSettings().getValue("gtjazhuyeurl", 1);
									break;
								case 1983:
									url = AppSession.getSystemSettings().getValue("gtjaweibourl", 1);
									break;
								case 1984:
									url = AppSession.getSystemSettings().getValue("gtjawangzhanurl", 1);
									break;
								default:
									break;
							}
							AppSession.getInstance().openUrl(activity, url, false, null);
							return null;
						}
					case 2000:
						currentPage = new TimedPage(activity, parentView, pageType, pageRect);
						break;
					case 2004:
						currentPage = new HeadPage(activity, parentView, pageType, pageRect);
						break;
					case 2008:
						currentPage = new Page2008View(activity, parentView, pageType, pageRect);
						break;
					case 2050:
					case 4020:
					case 4691:
					case 10090:
						// Login pages use BasePage2, except on brokers 1600, 2502 and 1602, where
						// the custom factory is asked again with the same arguments.
						if (AppSession.clientConfig.brokerId != 1600 && AppSession.clientConfig.brokerId != 2502
								&& AppSession.clientConfig.brokerId != 1602) {
							currentPage = new BasePage2(activity, parentView, pageType, pageRect);
							break;
						}
						currentPage = AppSession.clientConfig.createCustomPage(activity, parentView, pageType, pageRect, isPreload, isFromMenu);
						break;
					case 2051:
						currentPage = new Page2051View(activity, parentView, pageType, pageRect);
						break;
					case 2103:
					case 2104:
					case 2110:
					case 2111:
					case 2151:
					case 2152:
					case 4456:
					case 4457:
					case 12319:
						currentPage = new BasePage(activity, parentView, pageType, pageRect);
						break;
					case 2107:
						// 2107 is rewritten to 2533, so the login-page lookup and the toolbar
						// index at the end also use 2533.
						pageType = 2533;
						currentPage = new WebPageLayout(activity, parentView, 2533, pageRect);
						break;
					case 2115:
					case 4042:
						currentPage = new Page2115View(activity, parentView, pageType, pageRect);
						break;
					case 2116:
						// When the config prefers it, the date step is shown as an HqMenuPage and
						// pageType becomes that menu's type for the rest of the call.
						if (AppSession.useHqMenuForDate()) {
							pageType = AppSession.getHqMenuPageType();
							currentPage = new HqMenuPage(activity, parentView, pageType, pageRect);
							break;
						}
						currentPage = new DateRangePage(activity, parentView, pageType, pageRect);
						break;
					case 2117:
					case 4015:
					case 4705:
						currentPage = new ChangePasswordPage(activity, parentView, pageType, pageRect);
						break;
					case 2119:
						currentPage = new Page2119View(activity, parentView, pageType, pageRect);
						break;
					case 2130:
					case 2131:
					case 2133:
					case 4016:
					case 4017:
					case 4021:
						// queryStyle 0 picks the plain query view; any other value picks the
						// styled one. The trade cases below use tradeStyle in the same way.
						if (AppSession.clientConfig.styleConfig.queryStyle() == 0) {
							currentPage = new Page2130View(activity, parentView, pageType, pageRect);
							break;
						}
						currentPage = new Page2130StyledView(activity, parentView, pageType, pageRect);
						break;
					case 2135:
					case 2136:
					case 2138:
					case 2140:
						if (AppSession.clientConfig.styleConfig.queryStyle() == 0) {
							currentPage = new Page2135View(activity, parentView, pageType, pageRect);
							break;
						}
						currentPage = new ParamSettingView(activity, parentView, pageType, pageRect);
						break;
					case 2148:
						currentPage = new Page2148View(activity, parentView, pageType, pageRect);
						break;
					case 2157:
					case 2158:
					case 2159:
					case 2160:
					case 2161:
					case 4075:
					case 4076:
					case 4077:
						currentPage = new Page2157View(activity, parentView, pageType, pageRect);
						break;
					case 2500:
						currentPage = new WebPageLayout(activity, parentView, pageType, pageRect);
						break;
					case 2501:
					case 2502:
					case 2503:
						if (AppSession.clientConfig.brokerId == 2800) {
							// On broker 2800 trade entry needs a stock account whose pendingEntry
							// is 0 or more; setting it to -1 consumes it, so opening these types
							// again returns null until something sets it back.
							if (AppSession.stockAccount == null || AppSession.stockAccount.pendingEntry < 0) {
								return null;
							}
							AppSession.stockAccount.pendingEntry = -1;
						}
						if (AppSession.clientConfig.styleConfig.tradeStyle() == 0) {
							currentPage = new Page2501View(activity, parentView, pageType, pageRect);
							break;
						}
						currentPage = new Page2501StyledView(activity, parentView, pageType, pageRect);
						break;
					case 2504:
					case 2505:
					case 2506:
					case 2514:
					case 2516:
					case 2517:
					case 2518:
					case 2527:
					case 2537:
						if (AppSession.clientConfig.styleConfig.tradeStyle() == 0) {
							currentPage = new Page2501View(activity, parentView, pageType, pageRect);
							break;
						}
						currentPage = new Page2501StyledView(activity, parentView, pageType, pageRect);
						break;
					case 2604:
					case 2605:
					case 2606:
						currentPage = new ListPanel(activity, parentView, pageType, pageRect);
						break;
					case 2621:
						currentPage = new Page2621View(activity, parentView, pageType, pageRect);
						break;
					case 2651:
					case 2652:
					case 2653:
						currentPage = new Page2651View(activity, parentView, pageType, pageRect);
						break;
					case 3005:
					case 3006:
					case 3007:
					case 3008:
					case 3009:
					case 3010:
					case 13016:
					case 13017:
						currentPage = new OrderEntryPage(activity, parentView, pageType, pageRect);
						break;
					case 3012:
						currentPage = new SanbanTypePage(activity, parentView, pageType, pageRect);
						break;
					case 3501:
						currentPage = new Page3501View(activity, parentView, pageType, pageRect);
						break;
					case 4001:
					case 4002:
					case 4003:
					case 4004:
					case 4005:
					case 4006:
					case 4022:
					case 4023:
						currentPage = new TradePanel(activity, parentView, pageType, pageRect);
						break;
					case 4024:
						currentPage = new Page4024View(activity, parentView, pageType, pageRect);
						break;
					case 4025:
					case 4026:
					case 4027:
					case 4060:
						currentPage = new QueryPanel(activity, parentView, pageType, pageRect);
						break;
					case 4049:
						currentPage = new HeaderListView(activity, parentView, pageType, pageRect);
						break;
					case 4058:
						// Marks that the credit session is opened through the stock login; the
						// credit and trade checks above read and clear this flag.
						state.creditViaStockLogin = true;
						currentPage = new Page4058View(activity, parentView, pageType, pageRect);
						break;
					case 4082:
					case 4083:
					case 4086:
					case 12350:
						currentPage = new Page4082View(activity, parentView, pageType, pageRect);
						break;
					case 4091:
					case 12318:
						currentPage = new Page4091View(activity, parentView, pageType, pageRect);
						break;
					case 4103:
					case 4104:
					case 4105:
					case 4107:
					case 4108:
					case 4109:
					case 4110:
					case 4111:
					case 4112:
					case 4114:
					case 4115:
					case 4116:
						currentPage = new TellerMoneyPage(activity, parentView, pageType, pageRect);
						break;
					case 4121:
					case 4122:
					case 4123:
						currentPage = new Page4121View(activity, parentView, pageType, pageRect);
						break;
					case 4371:
					case 4373:
					case 4374:
					case 4378:
						currentPage = new Page4371View(activity, parentView, pageType, pageRect);
						break;
					case 4381:
						// Builds nothing, so the caller gets null.
						break;
					case 4452:
					case 4453:
						currentPage = new Page4452View(activity, parentView, pageType, pageRect);
						break;
					case 4652:
					case 4653:
						currentPage = new Page4652View(activity, parentView, pageType, pageRect);
						break;
					case 4693:
						currentPage = new Page4693View(activity, parentView, pageType, pageRect);
						break;
					case 4701:
					case 4702:
					case 4703:
						currentPage = new Page2130View(activity, parentView, pageType, pageRect);
						break;
					case 4706:
						currentPage = new FuturesSettingLayout(activity, parentView, pageType, pageRect);
						break;
					case 10061:
						currentPage = new WebFormView(activity, parentView, pageType, pageRect);
						break;
					case 16013:
						currentPage = new HkPage16013View(activity, parentView, pageType, pageRect);
						break;
					case 16010:
					case 16011:
						if (AppSession.clientConfig.brokerId != 1202) {
							currentPage = new HkPage16010View(activity, parentView, pageType, pageRect);
							break;
						}
						// HK types 16010 and 16011 build nothing on broker 1202.
						currentPage = null;
						break;
					case 20010:
					case 20011:
					case 20012:
						currentPage = new Page20010View(activity, parentView, pageType, pageRect);
						break;
					case 58000:
						currentPage = new WebPageLayout(activity, parentView, pageType, pageRect);
						break;
					case 58006:
						currentPage = new WebPageLayout(activity, parentView, pageType, pageRect);
						break;
					case 58007:
						{
							//资金管理：先请求用户数据，返回后在getData中打开页面
							TztRequest request = new TztRequest(46153, 2, this);
							// The request is sent with this navigator as callback and no waiting
							// indicator; its reply reaches getData, which opens
							// CapitalManagementActivity, so this call itself returns null.
							request.action = 46153;
							request.addParam("funcNo", "hl_2015001");
							request.addParam("mobile", MainActivity.pre.getMobile());
							request.addParam("user_id", MainActivity.pre.getUserId());
							if (request != null) {
								request.showWaiting = false;
								request.send();
							}
							break;
						}
					case 58008:
						// not opened yet: the T+0 opening screen (WeiBankOpenActivity, its empty twin, stays unused)
						if (AppSession.bankOpenState == 0) {
							AppSession.activity.startActivity(new Intent(AppSession.activity, WeiBankOpenResultFActivity.class));
							break;
						}
						currentPage = new WebPageLayout(activity, parentView, pageType, pageRect);
						break;
					case 58009:
						//清除登录信息后回到首页
						AppSession.loginAccount = "";
						AppSession.accountKey = "";
						AppSession.userId = "";
						AppSession.loginToken = "";
						AppSession.loginState = "1";
						AppSession.loginType = "1";
						AppSession.userName = "";
						AppSession.imagePath = "";
						MainActivity.pre.setAgent("");
						MainActivity.pre.setMobile("");
						MainActivity.pre.setUserId("");
						MainActivity.pre.setUserName("");
						MainActivity.pre.setImagePath("");
						MainActivity.pre.setPassword("");
						MainActivity.pre.setToken("");
						AppSession.accountLoggedIn = false;
						// pageRect is the caller's object, so the bottom is shrunk for this page
						// and restored right after. Example: if scaleToWidth(45) is 60 and bottom
						// is 1000, the page is built with 940 and the caller sees 1000 again.
						pageRect.bottom -= state.scaleToWidth(45);
						currentPage = new HomeHeadPage(activity, parentView, 2004, pageRect);
						pageRect.bottom += state.scaleToWidth(45);
						break;
					case 58011:
						// The static transfer mode is set before construction; the last argument
						// is a '|'-separated list whose entries each end in a numeric code after a
						// comma.
						FundTransferMenuPage.transferMode = 1;
						currentPage = new FundTransferMenuPage(activity, parentView, pageType, pageRect,
								"\u8d44\u91d1\u8f6c\u5165,190015|\u8d44\u91d1\u8f6c\u51fa,190012|\u8f6c\u8d26\u6d41\u6c34,190013|");
						break;
					case 58012:
						currentPage = new WebPageLayout(activity, parentView, pageType, pageRect);
						break;
					case 58014:
						// Starts the video activity only when a pending parameter is set and
						// non-empty; either way no view is built.
						if (AppSession.pendingParam != null && !AppSession.pendingParam.equals("")) {
							AppSession.activity.startActivity(new Intent(AppSession.activity, WebVedioActivity.class));
						}
						break;
					case 58015:
						activity.startActivity(new Intent(activity, WeiLiBaoWebActivity.class));
						break;
					case 58016:
						// the product code an action link left (PARAM_STOCKCODE); the term stays 1 day
						activity.startActivity(new Intent(activity, WeiLiBaoActivity.class)
								.putExtra("code", AppUtils.getParam("PARAM_STOCKCODE", false)));
						break;
					case 58020:
						currentPage = new WebPageLayout(activity, parentView, pageType, pageRect);
						break;
					case 58021:
						// The activity opens only when the login guard reports that no login is
						// needed; the same rule applies to 58023.
						if (!LoginGuard.checkNeedLogin()) {
							activity.startActivity(new Intent(activity, ModifyInfoActivity.class));
						}
						break;
					case 58022:
						AppSession.activity.startActivity(new Intent(AppSession.activity, OpenMainActivity.class)
								.putExtra("agent", MainActivity.pre.getAgent()));
						break;
					case 58023:
						if (!LoginGuard.checkNeedLogin()) {
							activity.startActivity(new Intent(activity, AboutActivity.class));
						}
						break;
					case 190011:
						currentPage = new WebPageLayout(activity, parentView, 190011, pageRect);
						break;
					case 580201:
						// Switches the quotation view to its first tab in place; no new view is
						// built.
						QuotationView.showTab(0);
						break;
					case 580220:
						AppSession.activity.startActivity(new Intent(AppSession.activity, TOUZiWebMediaActivity.class));
						break;
					default:
						// Quote list and detail types not handled by a case are shown inside an
						// HqMenuPage when opened from a menu with a toolbar, and as a bare list or
						// detail view otherwise.
						if (AppSession.getInstance().isQuoteListPage(pageType)) {
							if (isFromMenu && AppSession.clientConfig.hasToolbar) {
								currentPage = new HqMenuPage(activity, parentView, pageType, pageRect);
							} else {
								currentPage = new QuoteListPageView(activity, parentView, pageType, pageRect);
							}
						} else if (AppSession.getInstance().isQuoteDetailPage(pageType)) {
							if (isFromMenu && AppSession.clientConfig.hasToolbar) {
								currentPage = new HqMenuPage(activity, parentView, pageType, pageRect);
							} else {
								currentPage = new QuoteDetailPageView(activity, parentView, pageType, pageRect);
							}
						}
						// Unknown type: it is logged and, unless preloading, the user is told with
						// a message ending in the type number, as a dialog 941 when the parent is
						// a PageView and as a toast otherwise, except for type 1567.
						if (currentPage == null) {
							//未开放的功能，提示用户
							Logger.log("to nPageType", String.valueOf(pageType));
							String msg = "\u8be5\u529f\u80fd\u5c1a\u672a\u5f00\u653e\uff0c\u656c\u8bf7\u671f\u5f85![" + pageType
									+ "]";
							if (!isPreload) {
								if (parentView instanceof com.zalravel.android.simple.base.PageView) {
									((com.zalravel.android.simple.base.PageView) parentView).startDialog(941, "", msg, 3);
								} else if (pageType != 1567) {
									AppSession.getInstance().showToast(msg);
								}
							}
							return null;
						}
						break;
				}
			}
		}
		// Post-build work is skipped for preloads, so a preloaded page sends no request and does
		// not move the toolbar.
		if (!isPreload) {
			int loginPage = AppSession.getLoginPageType(pageType);
			// The first data request is sent only with a toolbar or when the type needs no login
			// page; with a toolbar the shared toolbar is moved to this type.
			if ((AppSession.clientConfig.hasToolbar || loginPage < 0) && currentPage instanceof com.zalravel.android.simple.base.PageView) {
				((com.zalravel.android.simple.base.PageView) currentPage).createReq(false);
				if (AppSession.clientConfig.hasToolbar) {
					ToolbarView2 toolbar = (ToolbarView2) viewGroup.contentView;
					if (toolbar != null) {
						toolbar.onIndexChanged(pageType);
					}
				}
			}
			if (loginPage > 0) {
				// getLoginPageType can require a login page for a page that was already built. The
				// target is remembered as pending, and only 2050 is opened here. The page built
				// above is saved and put back afterwards, so the caller gets it even if showPage
				// changes the currentPage field.
				View createdPage = currentPage;
				AppSession.setSavedStatus(pageType);
				if (loginPage == 2050) {
					AppSession.getInstance().showPage(loginPage, null, null, state.asViewGroup(parentView));
				}
				currentPage = createdPage;
			}
		}
		// Null when nothing was built or a case chose not to build a page.
		return currentPage;
	}

	//取出栈顶页面，bRemove为true时同时出栈
	public View getTopPage(boolean bRemove) {
		// With bRemove the key is popped even when no view is stored under it, and the result is
		// then null.
		View view;
		if (pageStack != null && !pageStack.isEmpty()) {
			String key;
			if (bRemove) {
				key = pageStack.pop();
			} else {
				// Reads the top key without popping, the same entry peek would give.
				key = pageStack.get(pageStack.size() - 1);
			}
			if (pageViews != null && !pageViews.isEmpty() && pageViews.containsKey(key)) {
				view = pageViews.get(key);
				if (bRemove) {
					pageViews.remove(key);
				}
			} else {
				view = null;
			}
		} else {
			view = null;
		}
		return view;
	}
	
	/**
	 * Keys of 5 characters or fewer, and empty keys, come back unchanged. Longer keys keep 5
	 * characters when the fifth is a digit and 4 otherwise: "2101abc" gives "2101", "12334x" gives
	 * "12334".
	 */
	public String trimPageKey(String key){
		if(AppUtils.isEmpty(key) || key.length()<=5)
			return key;
		boolean isDigit = AppUtils.isDigit(key.substring(4, 5));
		if(isDigit){
			key = key.substring(0, 5);
		}else{
			key = key.substring(0, 4);
		}
		return key;
	}
	
	
	
	/**
	 * 
	 * @param bIsNeedChangePage 是否需要执行切换页面
	 */

	    public void ChangePage(int tabIndex, boolean bIsNeedChangePage)
	    {
	    }
	    
	    public void createReq(boolean bIsTimer){
	    	
	    }
	    public void createBackReq(boolean bIsTimer){
	    	
	    }
	    public void BackPage(){
	    	
	    }
	    @Override
	    public void CancelRefreshTimer() {
	    }
	    @Override
	    public void DealDialogAction(int nDialogId, int nButton, String strValue) {
	    }
	    @Override
	    public void OpenMarket(int nMarket) {
	    }
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    	return false;
	    }
	    public void setScrollMessage(String strMsg){
	    	
	    }
	    public void onPageTypeChanged(int pageID) {
	    }
	    //恢复上一浏览页面
	    public synchronized void goBack(int singlePageType, String nowPageType){
	        System.out.println("singlePageType=="+singlePageType+"||nowPageType=="+nowPageType);
	        //遍历容器
	        String str = "====";
			// Builds a dump of the stack for the log before and after the back step; each line
			// repeats the stack size before the entry.
			if(pageStack != null && pageStack.size()>0)
			{
				for(int i=0;i<pageStack.size();i++)
				{
					str += "\r\n"+pageStack.size()+":"+pageStack.elementAt(i) +",";
				}
				
			}
			Logger.log("BackPage", "start:"+str);
	 
	        // Empty history: if the main page's view is still stored it is pushed and restored.
	        // Otherwise the activity may finish and, with a toolbar, the main page is opened
	        // afresh.
	        if(pageStack.isEmpty()==true){//当容器空
	            for(int i=0;i<pageViews.size();i++){//遍历view集合
	                // Converts the key set to an array on every pass and compares it with the main
	                // page type as text.
	                if((AppUtils.mainPageType+"").equals(pageViews.keySet().toArray()[i]) && pageStack!=null){
	                    pageStack.push(AppUtils.mainPageType+"");
	                    this.restorePage(AppUtils.mainPageType+"", pageStack,AppUtils.mainPageType, singlePageType);
	                    return;
	                }
	            }
				if(AppSession.clientConfig.finishOnEmptyStack){
					AppSession.activity.finish();
				}
	            if(AppSession.clientConfig.hasToolbar)
	            	viewGroup.onViewAction(null,null, AppUtils.mainPageType, "", false, true);
	        }else{//当容器不空，
	        	// The popped key is not pushed back, so after this the page it names is no longer
	        	// in the history; keys shorter than 4 characters are dropped without any page
	        	// being shown.
	        	String d = (String)pageStack.pop();
	            if(AppUtils.isEmpty(d) || d.length()<4)
	                return;
	            // Skips the page now on screen: with stack [2101, 2130] and nowPageType "2130",
	            // 2130 is popped, the recursive call pops 2101 and restores it.
	            if(d.equals(nowPageType)){
	                this.goBack(singlePageType,nowPageType);
	            	return;
	            }
	            int backPageType = AppUtils.toInt(trimPageKey(d));
	            // Returning to the main page leaves it as the only stack entry, so it stays the
	            // base of the history.
	            if(d.equals(AppUtils.mainPageType+"")){
	                pageStack.clear();
	                pageStack.push(d);
	            }
	            restorePage(d, pageStack, backPageType, singlePageType);
	        }
	        str = "====";
			if(pageStack != null && pageStack.size()>0)
			{
				for(int i=0;i<pageStack.size();i++)
				{
					str += "\r\n"+pageStack.size()+":"+pageStack.elementAt(i) +",";
				}
				
			}
			Logger.log("BackPage", "end:"+str);

	    }
	    /** 将当前交易页面加入到页面管理中*
	     * @param view    当前页面
	     * 
	     * */
		public synchronized void  addPage(View view, View newView, String key, boolean bClear,boolean asNewTable) {
			
			String str = "====";
			if(pageStack != null && pageStack.size()>0)
			{
				for(int i=0;i<pageStack.size();i++)
				{
					str += "\r\n"+pageStack.size()+":"+pageStack.elementAt(i) +",";
				}
				
			}
			Logger.log("addPage", "start:"+str);
	        // 登录主菜单页面之类的不入栈
			switch(AppUtils.toInt(trimPageKey(key))){
			case 1098:
			case 1099:
			case 1501:
			case 1502:
			case 2004:
				return;
				default:
					if(key.equals("2004"))
						return;
					// Arguments are passed in swapped order: view is the one stored under key, and
					// bClear becomes pushPage's isSingle.
					pushPage(newView,this.pageStack,view, key,bClear);
					str = "====";
					if(pageStack != null && pageStack.size()>0)
					{
						for(int i=0;i<pageStack.size();i++)
						{
							str += "\r\n"+pageStack.size()+":"+pageStack.elementAt(i) +",";
						}
						
					}	
				
					Logger.log("addPage", "end:"+str);
			}
	    }
		//弹出多个栈内容
		public synchronized void popPagesUntil(Stack<String> pageStack, String key,boolean bClear)
		{
			if(pageStack == null || pageStack.isEmpty())
				return;
			// Finds the topmost entry ending with key and pops everything above it; with no match
			// iPosi stays -1 and the whole stack is emptied. Example: [A, B, C] with key B leaves
			// [A, B], and bClear then pops B through goBack and restores it.
			int stackSize = pageStack.size();//需要pop出来的栈深度
			int iPosi = -1;
			if(stackSize>=0)
			{
				for(int i=stackSize-1;i>=0;i--)
				{
					if(pageStack.elementAt(i).toString().endsWith(key+""))
					{
						iPosi=i;
						break;
					}
				}
				for(int i=stackSize-1;i>iPosi;i--)
				{
					pageStack.pop();
				}
				if(bClear)
					goBack(-1,"");
			}

		}
		
	    /**
	     * Returns true when a stored view was shown again and false when the type had to be
	     * rebuilt; the stored view is taken out of pageViews either way.
	     */
	    public boolean restorePage(String pageKey, Stack<String> pageList,int iPageValue, int singlePageType) {
	    	
			// A full key not stored as given is retried in its trimmed form, e.g. "2130x" as
			// "2130".
			if(!this.pageViews.containsKey(pageKey) && pageKey.length()>4)
				pageKey = trimPageKey(pageKey);
			
			if(this.pageViews.containsKey(pageKey))//插入page,需要判断这个page的类型
	        {
				View curView = this.pageViews.get(pageKey);
				this.pageViews.remove(pageKey);
				View shouldGoView = curView;
				// Scroll and group containers are told to update and the view inside them is what
				// gets refreshed; web pages run onRestore before the shared view group shows them.
				if(curView instanceof MyScrollView){
					((PhoneViewGroup)((MyScrollView)curView).parentGroup).onUpdateModel(curView, pageKey);
					shouldGoView = ((MyScrollView)curView).content;
				}else if(curView instanceof PhoneViewGroup){
					((PhoneViewGroup)curView).onUpdateModel(curView, pageKey);
					shouldGoView = ((PhoneViewGroup)curView).currentView;
				}else if(curView instanceof com.zalravel.android.simple.base.PageView){
					if(curView instanceof WebFormView){
						((WebFormView)curView).onRestore();
					}else if(curView instanceof WebPageLayout){
						((WebPageLayout)curView).onRestore();
					}
					viewGroup.onUpdateModel(curView, pageKey);
				}
				
				
				// The restored page gets its sending flag reset, title, a back request with timer
				// set, a repaint and, with a toolbar, the toolbar index for its type.
				if(shouldGoView instanceof com.zalravel.android.simple.base.PageView){
					((com.zalravel.android.simple.base.PageView) shouldGoView).setM_bHaveSending(false);
					((com.zalravel.android.simple.base.PageView) shouldGoView).setTitle();
					((com.zalravel.android.simple.base.PageView) shouldGoView).createBackReq(true);
					((com.zalravel.android.simple.base.PageView) shouldGoView).repaint();
					if(AppSession.clientConfig.hasToolbar){
						ToolbarView2 toolbar=(ToolbarView2)viewGroup.contentView;
						if(toolbar!=null){
							int pagetype = AppUtils.toInt(trimPageKey(pageKey));
							toolbar.onIndexChanged(pagetype);
						}
					}
				}
				// In trade mode the restored page's own view is locked to portrait.
				if(AppSession.isTradeModeActive()){
					AppSession.lockPortrait(((com.zalravel.android.simple.base.PageView) shouldGoView).getM_pView());
				}
				return true;
	        }else{//如果要返回的page已不存在page集合中，则加载该page种类下的默认页
				
				// The view is gone: orientation follows the config's rotatable list, then the
				// shared view group opens iPageValue as a new page.
				if(AppSession.clientConfig.isRotatablePage(iPageValue))
					AppSession.setUserOrientation(null);
				else
					AppSession.lockPortrait(null);
				viewGroup.onViewAction(null,null, iPageValue, "", false, true);
				return false;
			}
	    }
	    
	    /** forgets the page history */
	    public synchronized void reset() {
	    	// Clears keys and views together so no key is left without its view.
	    	pageStack.clear();
	    	pageViews.clear();
	    }

	    public void ResizePage(PageRect pageRect, String strMsgType) {
	    }
	    
	    public int getPageType(){
			return 0;
		}
	    public void getData(TztRequest request) {
	    	// Funds reply: the returned value is stored in WebPageLayout's static extra parameters
	    	// before CapitalManagementActivity opens, so that screen can read it.
	    	if(request.action==46153){//资金转入
				WebPageLayout.sExtraParams = request.responseData.getString("user_id_date_m");
				AppSession.activity.startActivity(new Intent(AppSession.activity ,CapitalManagementActivity.class));
			}else if(request.action == 187){
				// Account reply: the grid is split into as many lines as parseAccounts finds
				// accounts, and the status text and voucher number are read from row 1 at the
				// column indexes the reply gives.
				String grid = request.responseData.getString("Grid");
				int userNamedem = request.responseData.getInt("usernameindex");
				int voucherNumberdem = request.responseData.getInt("vouchernumberindex");
				int cnt = request.parseAccounts(grid).size();
				String[][] contents = TztRequest.parseLines(grid,cnt);
				AppSession.statusText = contents[1][userNamedem];
				AppSession.voucherNumber = contents[1][voucherNumberdem];
			}
	    }

	    public void setValueFormDialog(int nKeyBoardState, String strFormType,
	            int from) {
	    }
	    
	    public void startDialog(int nDialogBoxStyle, String strTitle,String strInfo, int nDockItemIndex) {
	    }

	    public boolean onKeyUp(int keyCode, KeyEvent msg) {
	        return false;
	    }

	    @Override
	    public boolean onKeyUp(int keyCode) {
	        return false;
	    }

	    @Override
	    public void onResume() {
	        // Only prints the current page; no state changes on resume.
	        System.out.println("\u5f53\u524d\u9875\u9762==" + currentPage);
	    }

	    @Override
	    public void setM_bHaveSending(boolean bHaveSending) {
	    }

	    @Override
	    public void setTitle() {
	    }

		public View getM_pView() {
			return null;
		}
		public void initData() {}
		public void onActivityResult(int requestCode, int resultCode, Intent data){}
		public void onbtnClicked(ButtonEvent btnEvent) {}
		public void repaint() {}
		public void sendData(boolean bIsTimer, boolean bForce, int nAction) {}
		public boolean onTouchEvent(MotionEvent event) {return false;}
		public void SetReqErrorMsg(String strAction, int action,TztRequest request) {}
		public byte[] setData(TztRequest tztRequest) {return null;}
		/**
		 * Removes every view key by key, asks for a collection, then clears both the map and the
		 * stack.
		 */
		public void clearPages(){
			if(pageViews!=null && !pageViews.isEmpty()){
				Enumeration<String> keys=pageViews.keys();
				while(keys.hasMoreElements()){
					pageViews.remove(keys.nextElement());
				}
	    		System.gc();
			}
			if(pageViews!=null)
				pageViews.clear();
			if(pageStack!=null)
				pageStack.clear();
		}
			/**
			 * Returns the live stack itself, so a caller's changes alter this navigator's history.
			 */
			public Stack<String> getPageStack() {
		    	return pageStack;
			}

			/**
			 * Returns the live map itself; removing entries here makes restorePage rebuild those
			 * pages instead of restoring them.
			 */
			public Hashtable<String, View> getPageViews() {
				return pageViews;
			}
		


}
