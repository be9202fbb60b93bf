package com.zalravel.android.simple.app;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.zalravel.android.simple.base.ChoiceDialog;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.base.Refreshable;
import com.zalravel.android.simple.base.StockItem;
import com.zalravel.android.simple.layout.FileDownloadPage;
import com.zalravel.android.simple.layout.JsResultDialog;
import com.zalravel.android.simple.layout.LayoutConfig;
import com.zalravel.android.simple.layout.ListPanel;
import com.zalravel.android.simple.layout.ToolbarView2;
import com.zalravel.android.simple.layout.WebFormView;
import com.zalravel.android.simple.layout.WebPageLayout;
import com.zalravel.android.simple.layout.hkstocktong.TabbedPage;
import com.zalravel.android.simple.localserver.LocalWebServer;
import com.zalravel.android.simple.tool.BitmapHolder;
import com.zalravel.android.simple.tool.CacheUtil;
import com.zalravel.android.simple.tool.Logger;
import com.zalravel.android.simple.tool.TextMeasure;
import com.zalravel.android.simple.tool.TztKeyBoardView;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Timer;
import java.util.regex.Pattern;

public class ViewGroupBase extends ViewGroup {
	/**
	 * Navigator bound to this group in every constructor; goBack, onResume and
	 * handleActivityResult delegate to it, and handleAction pops its pageStack and resets it.
	 */
	public PageNavigator actionHandler;
	/** the same navigator, under the name the pages build their sub-pages through */
	public PageNavigator pageFactory;
	/** scrolling message line of the pad shell */
	public View scrollText;
	/**
	 * Set by buildTradeStatus to the measured width of the status text at the large font size,
	 * plus 20 pixels.
	 */
	public int textWidth;
	/**
	 * Set by layoutPages. In full-screen mode it is the same object as pageRect, so a change to
	 * one shows in the other.
	 */
	public PageRect wholeRect;
	/**
	 * Strip of button height at the bottom of the display, or a 1x1 rect at the origin in
	 * full-screen mode; built as (left, top, right, bottom).
	 */
	public PageRect bottomRect;
	/**
	 * Area between the title bar and the bottom buttons on phones, or the toolbar on pads; it
	 * grows downward when the bottom bar is hidden.
	 */
	public PageRect pageRect;
	public PageRect topRect;
	/**
	 * Strip smallFontSize + 12 pixels high that ends where bottomRect starts.
	 */
	public PageRect toolbarRect;
	/**
	 * Created hidden with tag "999" by each layoutPages call; showLoadingBar and hideLoadingBar
	 * find it through that code.
	 */
	public ProgressBar loadingBar;
	/**
	 * Daemon timer made lazily by ensureTimer; after releaseTimer it is null until ensureTimer
	 * runs again.
	 */
	public Timer refreshTimer;
	public Context context;
	/**
	 * Side in pixels of the square loading bar; layoutPages replaces the default of 100.
	 */
	public int progressSize = 100;
	public int pendingScroll = 0;
	public int lastPageId;
	public int pendingAction;
	/**
	 * Always this group after construction; handed to asViewGroup when the app state looks up the
	 * group.
	 */
	public ViewGroupBase rootGroup;
	/**
	 * View that receives forwarded key events and whose page state getFormController and
	 * isFullScreenAction read; it may be a MyScrollView wrapping the real page.
	 */
	public View currentView;
	public View headerView;
	public View contentView;
	/**
	 * When non-null, buildTradeStatus mode 1 casts it to PageView and resizes it.
	 */
	public View pageView;
	public TztKeyBoardView keyBoardView;

	/**
	 * All three constructors run the same steps. pageFactory and actionHandler start as one
	 * object, but reassigning one field later does not change the other.
	 */
	public ViewGroupBase(Context context) {
		super(context);
		this.context = context;
		rootGroup = this;
		actionHandler = new PageNavigator(this);
		pageFactory = actionHandler;
		ensureTimer();
	}

	public ViewGroupBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		rootGroup = this;
		actionHandler = new PageNavigator(this);
		pageFactory = actionHandler;
		ensureTimer();
	}

	public ViewGroupBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		rootGroup = this;
		actionHandler = new PageNavigator(this);
		pageFactory = actionHandler;
		ensureTimer();
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		if (oldHeight > 0 && oldWidth > 0 && width <= oldWidth && height < oldHeight) {
			if (AppSession.dx > 0 && AppSession.dy > 0 && AppSession.dy >= height) {
				// Since dy >= height, delta is zero or negative; zero becomes -200. Example: dy
				// 900, height 700 gives delta -200 and offset -220; dy 700, height 700 also gives
				// -200, so offset -220.
				int delta = height - AppSession.dy;
				if (delta >= 0) {
					delta = -200;
				}

				// The extra -20 moves children 20 pixels beyond delta.
				int offset = delta - 20;
				int childCount = getChildCount();
				if (childCount > 0) {
					for (int index = 0; index < childCount; ++index) {
						getChildAt(index).offsetTopAndBottom(offset);
					}
				}

				// Cleared so a later shrink moves nothing unless dx and dy are set again.
				AppSession.dx = 0;
				AppSession.dy = 0;
			}
		}

	}

	public boolean handlePhoneLink(String url) {
		if (url.startsWith("tel:")) {
			url = "http://" + url;
		}

		// Default pattern: 2 to 4 digits, a dash, 7 or 8 digits, as in "010-12345678". Clients
		// 2500 and 3100 allow a shorter second group and an optional second dash, as in
		// "0755-123-4567".
		String regex = "\\d{2,4}-\\d{7,8}";
		switch (AppSession.clientConfig.clientId) {
		case 2500:
		case 3100:
			regex = "\\d{2,4}-\\d{2,8}-?\\d{0,8}";
			break;
		default:
			break;
		}

		Pattern pattern = Pattern.compile(regex);
		// matches() tests the whole string. A bare digit string also counts as a number through
		// isNumeric.
		boolean isNumber = pattern.matcher(url).matches() || AppUtils.isNumeric(url);
		if (!isNumber && !url.startsWith("http://tel:")) {
			return false;
		}

		if (!isNumber) {
			int trailing = url.endsWith("/") ? 1 : 0;
			url = url.substring("http://tel:".length(), url.length() - trailing);
		}

		pattern.matcher(url);
		String prompt;
		// Client 2000 gets a longer prompt text ahead of the usual confirmation text; every other
		// client gets the short form.
		switch (AppSession.clientConfig.clientId) {
		case 2000:
			prompt = "      想知道您的理财需求吗？想获得实用的理财方法吗？想定制专属于您的理财服务吗？请登录www.wealth-service.example进行“理财定位测试”，精准把握您的理财需求，免费体验“星河汇”为您提供的贵宾级证券经纪服务，祝您实现财富增长。\r\n\r\n确定拨打电话:";
			break;
		default:
			prompt = "确定拨打电话:";
			break;
		}

		// With a plugin, a JsResultDialog carrying the number is shown through the plugin under id
		// 951. Otherwise an AlertDialog titled with the app name uses DialClickListener for the
		// positive button and CancelClickListener for the negative one.
		if (AppSession.clientConfig.getPlugin() != null) {
			JsResultDialog dialog = new JsResultDialog(AppSession.activity, null, 0, new PageRect());
			dialog.setPhoneNumber(url);
			AppSession.clientConfig.getPlugin().showDialog(getContext(), dialog, 951, "", prompt + url, 0);
		} else {
			new AlertDialog.Builder(AppSession.activity).setTitle(AppSession.getInstance().appName)
					.setMessage(prompt + url + "?")
					.setPositiveButton("确定", new DialClickListener(this, url))
					.setNegativeButton("取消", new CancelClickListener(this)).show();
		}

		// True in both paths; any dialing is left to the dialog's listeners.
		return true;
	}

	/**
	 * No-op here; a subclass can override it.
	 */
	public void onViewAction(ListState state, View view, int action, String param, boolean flag, boolean refresh) {
	}

	/** back to the page before the current one */
	public void goBack() {
		// -1 and "" are the arguments passed to the navigator for a plain step back.
		actionHandler.goBack(-1, "");
	}

	/** shows again a page view the navigator kept */
	public void onUpdateModel(View view, String key) {
	}

	/**
	 * Only PageView instances have their refresh timer cancelled. Any exception the page throws is
	 * swallowed, so callers need no guard.
	 */
	public void cancelRefresh(View view) {
		try {
			if (view != null && view instanceof PageView) {
				((PageView) view).CancelRefreshTimer();
			}
		} catch (Exception e) {
		}

	}

	public void logViewTag(View view, String text) {
		System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!");
	}

	/**
	 * True only for 1003, 1600 and 1599.
	 */
	public boolean isPageReloadCode(int action) {
		boolean reload;
		if (action != 1003 && action != 1600 && action != 1599) {
			reload = false;
		} else {
			reload = true;
		}

		return reload;
	}

	/**
	 * Reads currentView, not its argument. It unwraps a MyScrollView's content and returns null
	 * when that content is not a PageView, when currentView is neither kind, or on any exception.
	 */
	public PageView getCurrentFormBase(View view) {
		try {
			if (currentView instanceof MyScrollView) {
				View content = ((MyScrollView) currentView).content;
				if (content != null && content instanceof PageView) {
					return (PageView) content;
				} else {
					return null;
				}
			}

			if (currentView instanceof PageView) {
				return (PageView) currentView;
			}
		} catch (Exception e) {
		}

		return null;
	}

	/**
	 * && binds tighter than ||. The result is true when the action is not viewable and is neither
	 * a special nor an other futures code, or when it is a known code, or whenever currentView is
	 * Refreshable. Example: a known code gives true whatever canViewFunction says.
	 */
	public boolean isFullScreenAction(int action) {
		boolean fullScreen;
		if (!AppSession.canViewFunction(action, 0) && !AppSession.isSpecialFuturesCode(action)
				&& !AppSession.isOtherFuturesCode(action)
				|| AppSession.getInstance().isKnownCode(action) || currentView instanceof Refreshable) {
			fullScreen = true;
		} else {
			fullScreen = false;
		}

		return fullScreen;
	}

	/**
	 * Three tests in turn: a fixed list, a second fixed list, then client- and login-dependent
	 * codes. The first that matches returns true.
	 */
	public boolean isSinglePageAction(int action) {
		switch (action) {
		case 1004: case 1006: case 1010: case 1011: case 1012: case 1013: case 1017: case 1018:
		case 1020: case 1021: case 1022: case 1025: case 1030: case 1035: case 1037: case 1107:
		case 1150: case 1151: case 1152: case 1153: case 1154: case 1155: case 1188: case 1189:
		case 1190: case 1192: case 1193: case 1194: case 1196: case 1197: case 1198: case 1199:
		case 1200: case 1205: case 1206: case 1207: case 1209: case 1210: case 1211: case 1214:
		case 1215: case 1216: case 1217: case 1218: case 1236: case 1237: case 1238: case 1239:
		case 1240: case 1241: case 1242: case 1250: case 1251: case 1252: case 1253: case 1284:
		case 1285: case 1286: case 1288: case 1289: case 1501: case 1502: case 1511: case 1513:
		case 1518: case 1524: case 1525: case 1527: case 1528: case 1529: case 1530: case 1533:
		case 1534: case 1535: case 1536: case 1537: case 1542: case 1543: case 1544: case 1549:
		case 1550: case 1551: case 1552: case 1553: case 1554: case 1555: case 1556: case 1557:
		case 1558: case 1559: case 1560: case 1561: case 1562: case 1563: case 1601: case 1602:
		case 1603: case 1604: case 1605: case 1606: case 1607: case 1608: case 1609: case 1610:
		case 1612: case 1614: case 1615: case 1616: case 1617: case 1618: case 1619: case 1620:
		case 1621: case 1622: case 1623: case 1624: case 1625: case 1627: case 1630: case 1631:
		case 1632: case 1634: case 1635: case 1636: case 1638: case 1901: case 1902: case 1903:
		case 1904: case 1908: case 1909: case 1943: case 1944: case 1946: case 1950: case 1951:
		case 1959: case 1960: case 1961: case 1962: case 1963: case 1964: case 1965: case 1968:
		case 1969: case 1970: case 1971: case 1979: case 1980: case 1981: case 2004: case 2005:
		case 2008: case 2115: case 2118: case 2149: case 2150: case 2157: case 2158: case 2159:
		case 2160: case 2161: case 2608: case 2609: case 2610: case 2611: case 2671: case 4042:
		case 4075: case 4076: case 4077: case 4118: case 4119: case 4351: case 4380: case 4381:
		case 4382: case 4501: case 4614: case 4626: case 4639: case 4680: case 4681: case 4682:
		case 4683: case 10021: case 10061: case 10064: case 10090: case 10422: case 10600: case 10601:
		case 10602: case 10603: case 10604: case 12333: case 12334: case 12396: case 12847: case 15031:
		case 15032: case 16010: case 16011: case 50501: case 50502: case 50521: case 50523: case 50524:
			return true;
		default:
			break;
		}

		// Second fixed list; 1006 is also in the first list, which already returns for it.
		switch (action) {
		case 1006: case 1061: case 1062: case 1115: case 1220: case 1221: case 1287: case 1290:
		case 1291: case 1292: case 1293: case 1547: case 1900: case 1905: case 1906: case 1907:
		case 1953: case 1956: case 1957: case 2101: case 2102: case 2129: case 2130: case 2132:
		case 2134: case 2500: case 2536: case 2600: case 2601: case 2672: case 3011: case 3515:
		case 4000: case 4019: case 4045: case 4046: case 4047: case 4048: case 4072: case 4073:
		case 4089: case 4101: case 4120: case 4133: case 4151: case 4251: case 4263: case 4354:
		case 4379: case 4451: case 4611: case 4631: case 4671: case 4692: case 4700: case 4791:
		case 4811: case 4812:
			return true;
		default:
			break;
		}

		// Examples: 1600 and 1003 always qualify; 1000 only with a nonzero homeStyle or client
		// 2200 or 2800; 2050, 2103, 2104, 2151 and 2152 only while an account is logged in; 1131
		// only for client 3100.
		int clientId = AppSession.clientConfig.clientId;
		return action == 1000 && (AppSession.getInstance().homeStyle != 0 || clientId == 2200 || clientId == 2800)
				|| (action == 2107 || action == 4009) && clientId == 3000 || action == 1600 || action == 1003
				|| (action == 2050 || action == 2103 || action == 2104 || action == 2151 || action == 2152)
						&& AppSession.accountLoggedIn
				|| action == 2162 && (clientId == 2100 || clientId == 2101)
				|| action == 1132 && (clientId == 1502 || clientId == 3100 || clientId == 1202)
				|| action == 1131 && clientId == 3100 || action == 1132 && clientId == 2303;
	}

	/**
	 * Always false here; a subclass can override it.
	 */
	public boolean isBackBlocked() {
		return false;
	}

	/**
	 * Returns the text after the first "key=" up to the next "&" or the end, or "" when text is
	 * empty or the key is absent. The value is not decoded. The match is a plain substring, so key
	 * "url" also matches inside "myurl=". Example: "a=1&url=x&b=2" with "url" gives "x".
	 */
	public String getUrlParam(String text, String key) {
		if (AppUtils.isEmpty(text)) {
			return "";
		} else if (text.indexOf(key + "=") < 0) {
			return "";
		} else {
			text = text.substring(text.indexOf(key + "=") + (key + "=").length(), text.length());
			int end = text.indexOf("&");
			if (end < 0) {
				end = text.length();
			}

			return text.substring(0, end);
		}
	}

	/**
	 * No-op hooks; a subclass can override them.
	 */
	public void onPageTitle(String title) {
	}

	public void onPageShow() {
	}

	public void onPageDestroy() {
	}

	/**
	 * Forwarded unchanged to the navigator.
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		actionHandler.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Only result 23 for dialog 939 does anything; confirmExit sends the same pair directly when
	 * exit is silent.
	 */
	public void handleDialogResult(int dialogId, int result, String data) {
		switch (result) {
		case 23:
			if (dialogId == 939) {
				AppSession.getInstance().closePage(this); // the settings and browsed stocks saved, then the exit
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Empty: this group places no children during a layout pass.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
	}

	/**
	 * Walks children from last to first, so removing one does not shift the ones still to visit.
	 * Codes 1501 to 1504, 1099 and 1098 always stay. Others stay only if found in keepCodes, which
	 * must be sorted ascending for binarySearch; a null keepCodes removes all the rest.
	 */
	public void removeChildrenExcept(int[] keepCodes) {
		int childCount = getChildCount();

		while (childCount > 0) {
			int index = childCount - 1;
			try {
				View child = getChildAt(index);
				--childCount;
				int code = AppUtils.parseInt(child.getTag().toString());
				if (code != 1501 && code != 1502 && code != 1503 && code != 1504 && code != 1099 && code != 1098
						&& (keepCodes == null || Arrays.binarySearch(keepCodes, code) < 0)) {
					// super.removeView skips the override below, which would look the code up
					// again.
					super.removeView(child);
				}
				continue;
			} catch (Exception e) {
				// A child whose tag cannot be read ends the loop here, leaving the children before
				// it untouched.
				Logger.log("error", Logger.stackTrace(e));
			}
			break;
		}
	}

	@Override
	public void removeView(View view) {
		// The override only removes a view with a tag whose code is positive and matches some
		// child's code. The view is set to GONE (8) first. A view without a tag is never removed.
		if (view != null && view.getTag() != null) {
			int code = AppUtils.parseInt(view.getTag().toString());
			int childCount = getChildCount();

			for (int index = 0; index < childCount; ++index) {
				View child = getChildAt(index);
				int childCode = AppUtils.parseInt(child.getTag().toString());
				if (code > 0 && childCode == code) {
					view.setVisibility(8);
					super.removeView(view);
					break;
				}
			}

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try {
			if (currentView != null) {
				return currentView.onKeyDown(keyCode, event);
			}
		} catch (Exception e) {
		}

		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		try {
			if (currentView != null) {
				return currentView.onKeyUp(keyCode, event);
			}
		} catch (Exception e) {
		}

		return false;
	}

	/**
	 * Recomputes every region rect from AppSession display metrics and makes a new hidden loading
	 * bar. It must run before showLoadingBar can show anything.
	 */
	public void layoutPages(PageRect rect, int action) {
		if (AppSession.clientConfig.isPhone) {
			// Phones use half the title bar height; pads scale 100 to the display width.
			progressSize = AppSession.getTitleBarHeight() / 2;
		} else {
			progressSize = AppSession.getInstance().scaleToWidth(100);
		}

		// Full-screen mode collapses the bars to 1x1 rects at the origin, and the page fills the
		// display.
		if (AppSession.getInstance().fullScreenMode) {
			topRect = new PageRect(0, 0, 1, 1);
			bottomRect = new PageRect(0, 0, 1, 1);
			toolbarRect = new PageRect(0, 0, 1, 1);
			pageRect = new PageRect(0, 0, AppSession.getDisplayWidth(), AppSession.getDisplayHeight());
			wholeRect = pageRect;
		} else {
			// Example on a phone: display 1080x1920, title bar 150, buttons 160, smallFontSize 30.
			// Top is 0..150, bottom 1760..1920, toolbar 1718..1760, and the page 150..1760, which
			// overlaps the toolbar. On a pad the page stops at the toolbar's top.
			topRect = new PageRect(0, 0, AppSession.getDisplayWidth(), AppSession.getTitleBarHeight());
			bottomRect = new PageRect(0, AppSession.getDisplayHeight() - AppSession.getButtonHeight(),
					AppSession.getDisplayWidth(), AppSession.getDisplayHeight());
			if (AppSession.clientConfig.isPhone) {
				toolbarRect = new PageRect(0, bottomRect.top - (AppSession.getInstance().smallFontSize + 12),
						AppSession.getDisplayWidth(), bottomRect.top);
				pageRect = new PageRect(0, topRect.bottom, AppSession.getDisplayWidth(), bottomRect.top);
			} else {
				new TextMeasure().measureWidth("深88888.888888.88888.88%8888.88亿",
						AppSession.getInstance().smallFontSize);
				toolbarRect = new PageRect(0, bottomRect.top - (AppSession.getInstance().smallFontSize + 12),
						AppSession.getDisplayWidth(), bottomRect.top);
				// One bitmap is shared through a static field, sized to the toolbar plus 2 pixels
				// of height. Later layouts reuse it even if the toolbar size changes.
				if (AppUtils.padBackground == null) {
					AppUtils.padBackground = new BitmapHolder(AppSession.activity,
							AppUtils.getResId(getContext(), "tzt_padpmdbg"), toolbarRect.getWidth(),
							toolbarRect.getHeight() + 2);
				}

				pageRect = new PageRect(0, topRect.bottom, AppSession.getDisplayWidth(), toolbarRect.top);
			}

			// With the bottom bar hidden, the toolbar moves down by the button height and the page
			// grows over the freed strip.
			if (AppSession.isBottomHidden()) {
				toolbarRect.top += AppSession.getButtonHeight();
				toolbarRect.bottom += AppSession.getButtonHeight();
				pageRect.bottom += AppSession.getButtonHeight();
			}

			wholeRect = new PageRect(0, 0, AppSession.getDisplayHeight() + (AppSession.getInstance().statusBarHeight
					+ AppSession.getInstance().getNavigationBarHeight()),
					AppSession.getDisplayWidth() - AppSession.getInstance().statusBarHeight);
		}

		// A new bar on every call replaces the field, but any bar already attached stays a child
		// with tag 999.
		loadingBar = new ProgressBar(context);
		loadingBar.setLayoutParams(new ViewGroup.LayoutParams(progressSize, progressSize));
		loadingBar.setTag("999");
		loadingBar.setVisibility(8);
	}

	/**
	 * Timer(true) runs on a daemon thread, so it does not keep the process alive. A cancelled
	 * Timer cannot take new tasks, which is why releaseTimer drops the reference.
	 */
	public void ensureTimer() {
		if (refreshTimer == null) {
			refreshTimer = new Timer(true);
		}

	}

	public void releaseTimer() {
		if (refreshTimer != null) {
			// purge drops cancelled tasks from the queue; cancel then stops the timer thread.
			refreshTimer.purge();
			refreshTimer.cancel();
		}

		refreshTimer = null;
	}

	public void refreshAfterClear() {
		// RefreshViewTask has to run on the UI thread, because views may only be touched there;
		// the unread count is sent afterwards.
		AppSession.activity.runOnUiThread(new RefreshViewTask(this));
		AppSession.getInstance().sendNoReadMsgCount();
	}

	public void confirmExit() {
		// A silent exit skips the dialog and calls handleDialogResult with 939 and 23, the pair
		// that method acts on.
		if (AppSession.isSilentExit()) {
			handleDialogResult(939, 23, "");
		} else {
			new ChoiceDialog(AppSession.activity, this, 939, "", "您确定退出程序么？", 0);
		}
	}

	/**
	 * Mode 0 gives "name  code" on one line. Mode 1 gives separate lines for name, code, an HK
	 * mark, buy/sell text and a margin mark. Any other mode keeps "  ". Example for mode 0: name
	 * "ABC", code "600000" gives "ABC  600000"; both empty gives "  ".
	 */
	public String buildTradeStatus(int mode) {
		String status = "  ";
		switch (mode) {
		case 0:
			if (!AppUtils.isEmpty(FormBase.stockName)) {
				status = FormBase.stockName.trim() + "  ";
			}

			if (!AppUtils.isEmpty(FormBase.stockCode)) {
				status = status + FormBase.stockCode.trim();
			}
			break;
		// Mode 1 replaces the "  " start only when a name exists; with no name and code "600000"
		// it gives "  \n600000".
		case 1: {
			if (!AppUtils.isEmpty(FormBase.stockName)) {
				status = FormBase.stockName.trim();
			}

			if (!AppUtils.isEmpty(FormBase.stockCode)) {
				status = status + "\n" + FormBase.stockCode.trim();
			}

			int hkFlag;
			// currentStock's flags and market type are used only when its code equals
			// FormBase.stockCode. Otherwise only the HK mark is decided, from FormBase.stockType.
			if (AppSession.getInstance().currentStock != null
					&& AppSession.getInstance().currentStock.getCode().equals(FormBase.stockCode)) {
				String tradeFlags = "";
				if (AppSession.getInstance().currentStock != null) {
					tradeFlags = AppSession.getInstance().currentStock.getTradeFlags();
				}

				if (AppSession.getInstance().isHkStock(AppSession.getInstance().currentStock.getMarketType())
						|| AppSession.getInstance().isHkConnect(AppSession.getInstance().currentStock.getMarketType())) {
					hkFlag = 1;
				} else {
					hkFlag = 0;
				}

				if (hkFlag != 0) {
					status = status + "\n" + "HK";
				}

				if (!AppUtils.isEmpty(tradeFlags)) {
					// The characters at index 1 and 2 are the buy and sell digits, so a non-empty
					// flag string needs at least three characters here. Example: "011" adds "可买卖";
					// "010" adds "可买".
					int canBuy = AppUtils.parseInt(tradeFlags.substring(1, 2));
					int canSell = AppUtils.parseInt(tradeFlags.substring(2, 3));
					if (canBuy == 1 && canSell == 1) {
						status = status + "\n" + "可买卖";
					} else if (canBuy == 1) {
						status = status + "\n" + "可买";
					} else if (canSell == 1) {
						status = status + "\n" + "可卖";
					}
				}

				if (AppSession.getInstance().isMarginStock(AppSession.getInstance().currentStock.getTradeFlags())) {
					status = status + "\n" + "融";
				}
			} else {
				if (AppSession.getInstance().isHkStock(FormBase.stockType)
						|| AppSession.getInstance().isHkConnect(FormBase.stockType)) {
					hkFlag = 1;
				} else {
					hkFlag = 0;
				}

				if (hkFlag != 0) {
					status = status + "\n" + "HK";
				}
			}

			Logger.log("canTradeFlag", status.replace("\n", ""));
			// ResizePage gets "1" for a non-HK stock and "0" for an HK one.
			if (pageView != null) {
				((PageView) pageView).ResizePage(null, String.valueOf(hkFlag == 0 ? 1 : 0));
			}
			break;
		}
		default:
			break;
		}

		// Ideographic spaces (U+3000) are removed before measuring, so they add no width.
		status = status.replace("\u3000", "");
		TextMeasure measure = new TextMeasure();
		measure.setTextSize(AppSession.getInstance().largeFontSize);
		textWidth = (int) measure.measureWidth(status, AppSession.getInstance().largeFontSize) + 20;
		return status;
	}

	/**
	 * Reads "code[?query]" from a url, stores the code in FormBase's static fields with name and
	 * type from the local index, then moves to the quote page: phones change to page 1600, pads
	 * refresh the stock. A url containing "=" but no "?" returns true and changes nothing.
	 */
	public boolean openStockUrl(PageLayout layout, String url) {
		if (AppUtils.isEmpty(url)) {
			return false;
		} else {
			if (url.endsWith("/")) {
				url = url.substring(0, url.length() - 1);
			}

			String code;
			String query;
			if (url.indexOf("=") >= 0) {
				int index = url.indexOf("?");
				if (index < 0) {
					return true;
				}

				code = url.substring(0, index);
				if (code.endsWith("/")) {
					code = url.substring(0, code.length() - 1);
				}

				++index;
				query = url.substring(index, url.length());
			} else {
				code = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
				query = "";
			}

			if (AppUtils.isEmpty(code)) {
				return false;
			} else {
				// Numeric codes under six digits are zero-padded: "123" becomes "000123". Longer
				// or non-numeric codes stay as given.
				if (AppUtils.isNumeric(code) && code.length() < 6) {
					code = String.format("%06d", Integer.valueOf(AppUtils.parseInt(code)));
				}

				// Name and type are reset first, so a failed or empty lookup leaves "" and 0, not
				// the previous stock.
				FormBase.stockCode = code;
				FormBase.stockName = "";
				FormBase.stockType = 0;

				try {
					LinkedList<StockItem> list = AppSession.getInstance().localStockIndex.search(code, 1);
					if (list != null && list.size() > 0) {
						StockItem item = list.get(0);
						FormBase.stockName = item.name;
						FormBase.stockType = AppUtils.parseInt(item.typeCode);
					}
				} catch (Exception e) {
				}

				if (layout != null) {
					if (AppSession.clientConfig.isPhone) {
						// On phones a query holding a parameter first backs out of the current
						// page, then page 1600 opens.
						if (!AppUtils.isEmpty(query) && query.indexOf("=") > 0) {
							layout.BackPage();
						}

						layout.ChangePage(1600, true);
					} else {
						((PadViewGroup) layout.appState.asViewGroup(rootGroup)).refreshStock();
					}
				}

				return true;
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Counts every touch that passes through the group; interception itself is left to
		// ViewGroup.
		AppSession.getInstance().touchCount++;
		switch (event.getAction()) {
		default:
			return super.onInterceptTouchEvent(event);
		}
	}

	public void showLoadingBar() {
		// Client 2900 never gets the bar. It is set GONE before attachView, which makes it visible
		// once it is added, and it is added only when no child has code 999.
		if (AppSession.clientConfig.clientId != 2900 && loadingBar != null) {
			loadingBar.setVisibility(8);
			if (findChildByCode(999) == null) {
				attachView(loadingBar, "");
			}

		}
	}

	public void hideLoadingBar() {
		if (AppSession.clientConfig.clientId != 2900 && loadingBar != null) {
			loadingBar.setVisibility(8);
			if (findChildByCode(999) != null) {
				removeView(loadingBar);
			}

		}
	}

	/**
	 * Same as getUrlParam, but the value runs to "&&", so a single "&" stays inside it. Example:
	 * "url=a?x=1&y=2&&t=3" with "url" gives "a?x=1&y=2".
	 */
	public String getDoubleAmpParam(String text, String key) {
		if (AppUtils.isEmpty(text)) {
			return "";
		} else if (text.indexOf(key + "=") < 0) {
			return "";
		} else {
			text = text.substring(text.indexOf(key + "=") + (key + "=").length(), text.length());
			int end = text.indexOf("&&");
			if (end < 0) {
				end = text.length();
			}

			return text.substring(0, end);
		}
	}

	/**
	 * Returns the first child whose tag parses to code, or null for a negative code or no match.
	 * Every child must carry a tag, since each one's tag is read.
	 */
	public View findChildByCode(int code) {
		if (code >= 0) {
			int childCount = getChildCount();

			for (int index = 0; index < childCount; ++index) {
				View child = getChildAt(index);
				if (AppUtils.parseInt(child.getTag().toString()) == code) {
					return child;
				}
			}
		}

		return null;
	}

	public void onResume() {
		actionHandler.onResume();
	}

	/**
	 * Removes the view first, which succeeds only when it is tagged and a child shares its code,
	 * so re-attaching does not add it twice. It is then made visible (0), given the new tag when
	 * one is passed, unfocused and added last, so it draws on top. The tag is changed after
	 * removal, so removal uses the old tag.
	 */
	public void attachView(View view, String tag) {
		if (view != null) {
			this.removeView(view);
			if (view.getVisibility() != 0) {
				view.setVisibility(0);
			}

			if (!AppUtils.isEmpty(tag)) {
				view.setTag(tag);
			}

			view.clearFocus();
			this.addView(view);
		}
	}

	/**
	 * Returns the pageState of a FormBase or PageLayout, whether given directly or wrapped in a
	 * MyScrollView. Returns null for other views, null content or any exception.
	 */
	public ListState getFormController(View view) {
		if (view != null) {
			try {
				if (view instanceof MyScrollView) {
					View content = ((MyScrollView) view).content;
					if (content == null) {
						return null;
					}

					if (content instanceof FormBase) {
						return ((FormBase) content).pageState;
					}

					if (content instanceof PageLayout) {
						return ((PageLayout) content).pageState;
					}
				} else {
					if (view instanceof FormBase) {
						return ((FormBase) view).pageState;
					}

					if (view instanceof PageLayout) {
						return ((PageLayout) view).pageState;
					}
				}
			} catch (Exception e) {
			}
		}

		return null;
	}

	/**
	 * Acts only when the view's tag code is 1204, sending actions the LayoutConfig does not
	 * already hold to AppSession.navigate. A non-null view that is not a LayoutConfig throws
	 * ClassCastException at the cast.
	 */
	public void handleNavigationAction(PadViewGroup group, View view, int action, String param, boolean flag) {
		LayoutConfig config = (LayoutConfig) view;
		if (view == null || view.getTag() == null) {
			return;
		}

		switch (AppUtils.parseInt(view.getTag().toString())) {
		case 1204:
			if (!config.containsAction(action)) {
				AppSession.getInstance().navigate(group, action, param, true);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Returns true whenever the action maps to a positive code, whether or not a branch did
	 * anything, and false otherwise. Many branches return early, before the layout-based stage
	 * runs.
	 */
	public boolean handleAction(PageLayout layout, int action, String url) {
		System.out.println("ViewGrouoBase类加载的url==" + url + "||nAction==" + action);
		// For action 12302 a "tab" url selects tab index 2 for "tab=3" and 1 for anything else,
		// and flags the change.
		if (action == 12302 && url.contains("tab")) {
			if (url.contains("tab=3")) {
				TabbedPage.selectedTab = 2;
			} else {
				TabbedPage.selectedTab = 1;
			}

			TabbedPage.tabChanged = true;
		}

		// Without an explicit action the id is taken from an "http://action:<id>?<params>" link
		if (action <= 0) {
			if (url.startsWith("http://action:")) {
				if (url.endsWith("/")) {
					url = url.substring(0, url.length() - 1);
				}

				String rest = url.substring("http://action:".length(), url.length());
				int index = rest.indexOf("?");
				String actionText;
				if (index > 0) {
					actionText = rest.substring(0, index);
					index++;
					rest = rest.substring(index, rest.length());
				} else {
					actionText = rest;
				}

				action = AppUtils.parseInt(actionText.indexOf("/") > 0
						? actionText.substring(0, actionText.indexOf("/")) : actionText);
				url = rest;
			} else {
				// A link that is not an action link with no action given becomes 0, which is then
				// passed to mapAction.
				action = 0;
			}
		}

		// A mapped code of 0 or less means not handled: no parameters are set and false is
		// returned.
		int actionCode = AppUtils.mapAction(action);
		boolean handled;
		if (actionCode > 0) {
			// These four codes keep the url encoded. URLDecoder.decode without a charset uses the
			// platform default and turns "+" into a space.
			if (actionCode != 10061 && actionCode != 2128 && actionCode != 1901 && actionCode != 1902) {
				url = URLDecoder.decode(url);
			}

			AppUtils.setParam("PARAM_HTTPSERVER_PARAM", url);
			Map map = new HashMap<>();
			map.clear();
			// Parameters are split on "&&". The lookups below use upper-case keys such as "URL"
			// and "CLEARALL".
			AppUtils.parseParams(url, null, map, "&&", true);
			// First stage. Cases that return end the handling; cases that break go on to the
			// layout-based second stage.
			switch (actionCode) {
			case 1035:
				AppUtils.setParam("PARAM_HTTPServer", (String) map.get("URL"));
				break;
			case 1522:
				AppSession.getInstance().showPage(1522, layout.hostView, null,
						layout.appState.asViewGroup(layout.hostView));
				return true;
			case 1533:
				// Only client 1602 with a plugin launches the intent here and returns; for anyone
				// else 1533 goes on to the second stage.
				if (AppSession.clientConfig.clientId == 1602 && AppSession.clientConfig.getPlugin() != null) {
					Intent intent = AppSession.clientConfig.getPlugin().createIntent(layout, 10320, url);
					if (intent != null) {
						intent.putExtra("kfparam", getUrlParam(url, "kfparam"));
						AppSession.activity.startActivity(intent);
					}
					return true;
				}
				break;
			case 1901:
			case 1902:
				// Posted to the UI thread with the url still encoded, because 1901 and 1902 are
				// excluded from decoding.
				AppSession.activity.runOnUiThread(new UrlActionTask(this, actionCode, url));
				return true;
			case 1212:
			case 1213:
				// 卡激活 (CardLoginPage): its form (setting tztcardform, one line a tab), the first tab shown
				AppUtils.setParam("PARAM_STOCKDETAIL_CONTENT", AppSession.getSystemSettings().getValue("tztcardform", 0) + "\r\n");
				AppSession.currentTabIndex = 0;
				break;
			case 2009:
				if (AppSession.clientConfig.getPlugin() != null)
					AppSession.clientConfig.getPlugin().createIntent(layout, actionCode, url);
				break;
			case 2103:
			case 2104:
			case 2151:
			case 2152:
			case 4091:
			case 12318:
			case 16010:
			case 16011: {
				// Stores STOCKCODE, or "" when it is missing; the default case does the same.
				Map<String, String> params = new HashMap<>();
				params.clear();
				AppUtils.parseParams(url, null, params, "&&", true);
				String stockCode = params.get("STOCKCODE");
				AppUtils.setParam("PARAM_STOCKCODE", stockCode == null ? "" : stockCode);
				break;
			}
			// Logged in: empty content hands the decoded "url" parameter to the dialog action,
			// otherwise a dialog with title and content is shown. Logged out, nothing happens.
			// Both return true.
			case 2128: {
				String content = getUrlParam(url, "content");
				String title = getUrlParam(url, "title");
				if (AppSession.accountLoggedIn) {
					if (AppUtils.isEmpty(content)) {
						layout.DealDialogAction(actionCode, 23, URLDecoder.decode(getUrlParam(url, "url")));
					} else {
						layout.startDialog(2128, title, content, 5);
					}
				}
				return true;
			}
			// Both codes reuse the 2128 dialog action with an empty url, only while logged in.
			case 2147:
			case 10405:
				if (AppSession.accountLoggedIn) {
					layout.DealDialogAction(2128, 23, "");
				}

				return true;
			case 2501:
			case 2502:
			case 2503:
			case 2604: {
				Map<String, String> params = new HashMap<>();
				params.clear();
				AppUtils.parseParams(url, null, params, "&&", true);
				// A fund code is stored under the same stock code parameter.
				String fundCode = params.get("FUNDCODE");
				AppUtils.setParam("PARAM_STOCKCODE", fundCode == null ? "" : fundCode);
				break;
			}
			case 1014: // 推送设置 of the 我 tab's page: the push interval and its hours (ChoiceDialog)
				new ChoiceDialog(layout.getContext(), layout, 1014, "推送设置", null, 0);
				return true;
			// Empty content dismisses dialog 3413; otherwise the dialog shows with title and
			// content.
			case 3413: {
				String content = getUrlParam(url, "content");
				String title = getUrlParam(url, "title");
				if (AppUtils.isEmpty(content)) {
					layout.dismissDialog(3413);
				} else {
					layout.startDialog(3413, title, content, 0);
				}

				return true;
			}
			// Client 1602 shows dialog 945 or 941 depending on login, with default text when
			// content is empty. Other clients act only while isBusy.
			case 4043: {
				String content = getUrlParam(url, "content");
				String title = getUrlParam(url, "title");
				if (AppSession.clientConfig.clientId == 1602) {
					if (AppSession.accountLoggedIn) {
						layout.startDialog(945, title, AppUtils.isEmpty(content) ? "确定要退出当前帐号?" : content, 5);
					} else {
						layout.startDialog(941, title, AppUtils.isEmpty(content) ? "当前没有账号登录!" : content, 1);
					}
				} else if (AppSession.isBusy) {
					if (AppUtils.isEmpty(content)) {
						layout.DealDialogAction(actionCode, 23, getUrlParam(url, "url"));
					} else {
						layout.startDialog(4043, title, content, 5);
					}
				}

				return true;
			}
			case 10020: {
				// The whole url is lower-cased before lookup, so keys match in lower case and the
				// message body is lower-cased too. The intent opens an SMS composer addressed to
				// "smsto:" plus the number.
				String lowerUrl = url.toLowerCase();
				String mobile = getUrlParam(lowerUrl, "mobilecode");
				String body = getUrlParam(lowerUrl, "content");
				Intent intent = new Intent();
				intent.setAction("android.intent.action.SENDTO");
				intent.setData(Uri.parse("smsto:" + mobile));
				intent.putExtra("sms_body", body);
				AppSession.activity.startActivity(intent);
				return true;
			}
			case 10049:
				// show=1 passes 0 to sendData, and any other value passes 100.
				if ("1".equals(getUrlParam(url, "show"))) {
					layout.sendData(false, false, 0);
				} else {
					layout.sendData(false, false, 100);
				}

				return true;
			case 10054: {
				// File type, url and data come from the parsed map. A web view is attached only
				// for WebPageLayout or WebFormView layouts, then the request starts.
				FileDownloadPage download = new FileDownloadPage(getContext(), "", (String) map.get("TZTFILETYPE"),
						(String) map.get("URL"), (String) map.get("TZTFILEDATA"));
				if (layout instanceof WebPageLayout) {
					download.setWebView(((WebPageLayout) layout).webView);
				} else if (layout instanceof WebFormView) {
					download.setWebView(((WebFormView) layout).webView);
				}

				download.createReq(false);
				return true;
			}
			// The plugin intent is built but not started. On phones the second stage calls
			// createIntent for 10055 again.
			case 10055:
				if (AppSession.clientConfig.getPlugin() != null)
					AppSession.clientConfig.getPlugin().createIntent(layout, actionCode, url);
				break;
			case 10064:
				// The navigator's page stack is popped back to the entry for "1035" before the
				// change to 10064; 10065 does the same with "50501".
				actionHandler.popPagesUntil(actionHandler.pageStack, "1035", true);
				layout.ChangePage(10064, false);
				return true;
			case 10065:
				actionHandler.popPagesUntil(actionHandler.pageStack, "50501", true);
				AppUtils.setParam("PARAM_ACTIONPAGETYPE_PARAM", String.valueOf(actionCode));
				layout.ChangePage(50501, false);
				return true;
			case 10068:
				AppUtils.setParam("PARAM_HTTPSERVER_PARAM", (String) map.get("URL"));
				layout.appState.showPage(actionCode, layout.hostView, null,
						layout.appState.asViewGroup(layout.hostView));
				return true;
			case 10070:
				layout.ChangePage(10070, true);
				return true;
			// Cancels every notification of the app, zeroes the unread count, saves it and
			// refreshes the view.
			case 10071:
				((NotificationManager) AppSession.activity.getSystemService("notification")).cancelAll();
				AppSession.getInstance().noReadMsgCount = 0;
				AppSession.getInstance().saveConfig();
				refreshAfterClear();
				return true;
			case 10074:
				// CLEARALL=1 clears the whole cache with CacheUtil and, for a Refreshable layout,
				// calls the JavaScript function named by JSFUNCNAME. Any other value clears only
				// the shared navigator web view's cache.
				if (AppUtils.parseInt((String) map.get("CLEARALL")) == 1) {
					CacheUtil.clearAll(layout.getContext());
					if (layout instanceof Refreshable) {
						((Refreshable) layout).getWebView().loadUrl("javascript:" + (String) map.get("JSFUNCNAME"));
					}
				} else {
					if (PageNavigator.webView != null) {
						PageNavigator.webView.ClearWebViewCache();
					}
				}

				return true;
			case 10075: {
				// Menu navigation driven by a stored text table. An empty HQMENUITEM returns at
				// once; a missing table is created with saveRecord("") and read again.
				boolean isBlock = AppUtils.parseInt((String) map.get("isblock".toUpperCase())) == 1;
				int subItemsPos = AppUtils.parseInt((String) map.get("subitemspos".toUpperCase()));
				String menuItem = (String) map.get("hqmenuitem".toUpperCase());
				if (AppUtils.isEmpty(menuItem)) {
					return true;
				}

				String menuText = AppSession.getInstance().loadDeviceKey();
				if (menuText == null) {
					AppSession.getInstance().saveRecord("");
					menuText = AppSession.getInstance().loadDeviceKey();
				}

				// The count of character 13 in the text is used as the column count. If parsing
				// fails, it is retried once with one more column.
				int columns = TztRequest.countChar(menuText, 13);
				if (columns > 0) {
					String[][] rows;
					try {
						rows = TztRequest.parseLines(menuText, columns);
					} catch (Exception e) {
						columns++;
						rows = TztRequest.parseLines(menuText, columns);
					}

					if (rows != null) {
						// Rows are read up to column 5, so each matching row needs at least six
						// columns. Column 0 is matched against the menu item.
						for (int row = 0; row < rows.length; ++row) {
							if (menuItem.equals(rows[row][0])) {
								// For positions 1 and 2, every later row whose column 1 equals the
								// menu item becomes one "|"-joined line of buttons. The first such
								// row also sets the action, sort, info and title parameters, and
								// the page becomes 1208 when isBlock is set or 1505 otherwise.
								if (subItemsPos == 1 || subItemsPos == 2) {
									String buttons = "";

									for (int sub = row; sub < rows.length; ++sub) {
										if (rows[sub][1].equals(menuItem)) {
											if (AppUtils.isEmpty(buttons)) {
												AppUtils.setParam("PARAM_HQMENUACTION", rows[sub][3]);
												AppUtils.setParam("PARAM_SORT", rows[sub][5]);
												AppUtils.setParam("PARAM_INFOSTRING", rows[sub][4]);
												AppUtils.setParam("PARAM_TITLE", rows[sub][2]);
											}

											for (int column = 0; column < rows[sub].length; ++column) {
												buttons = buttons + rows[sub][column] + "|";
											}

											buttons = buttons + "\r\n";
										}
									}

									AppUtils.setParam("PARAM_INFO_SELEETED", "0");
									AppUtils.setParam("PARAM_HQMENUBUTTONS", buttons);
									layout.ChangePage(isBlock ? 1208 : 1505, true);
									// The scan continues, so every row matching in column 0 leads
									// to another page change.
									continue;
								}

								if (subItemsPos == 3) {
									AppUtils.setParam("PARAM_TITLE", rows[row][2]);
									AppUtils.setParam("PARAM_HQMENUParentID", menuItem);
									AppUtils.setParam("PARAM_INFO_SELEETED", "0");
									// Position 3 picks the page from the item's leading digits: an
									// odd-length item uses one character, an even-length one two.
									// Example: "123" uses 1 and "1203" uses 12.
									layout.ChangePage(layout.mapButtonCode(AppUtils.parseInt(menuItem.length() % 2 == 1
											? menuItem.substring(0, 1) : menuItem.substring(0, 2)), false), true);
								} else {
									AppUtils.setParam("PARAM_HQMENUACTION", rows[row][3]);
									AppUtils.setParam("PARAM_SORT", rows[row][5]);
									AppUtils.setParam("PARAM_INFOSTRING", rows[row][4]);
									AppUtils.setParam("PARAM_TITLE", rows[row][2]);
									layout.ChangePage(isBlock ? 1208 : 1505, true);
								}
							}
						}

						// True even when no row matched, so the caller takes the action as
						// handled.
						return true;
					}
				}

				return true;
			}
			// 58007 and 58015 only store a value in a static AppUtils field, then go on to the
			// second stage.
			case 58007:
				AppUtils.actionUrl = getUrlParam(url, "url");
				break;
			case 58015:
				AppUtils.actionParam = getUrlParam(url, "param");
				break;
			case 58024:
				// Closes both dialogs, resets the session, marks that a new login is needed and
				// saves, then goes on to the second stage.
				layout.dismissDialog(3413);
				layout.dismissDialog(-1);
				AppSession.getInstance().resetSession();
				AppSession.getInstance().needRelogin = true;
				AppSession.getInstance().saveConfig();
				break;
			default: {
				Map<String, String> params = new HashMap<>();
				params.clear();
				AppUtils.parseParams(url, null, params, "&&", true);
				String stockCode = params.get("STOCKCODE");
				AppUtils.setParam("PARAM_STOCKCODE", stockCode == null ? "" : stockCode);
				break;
			}
			}

			// The second stage runs only with a layout. It clears the date range parameters first,
			// then branches for phone or pad.
			if (layout != null) {
				AppUtils.setParam("PARAM_DATE_BEGIN", "");
				AppUtils.setParam("PARAM_DATE_END", "");
				if (AppSession.clientConfig.isPhone) {
					switch (actionCode) {
					case 1105:
					case 10002:
						// An open popup is closed and handling ends; otherwise the layout goes
						// back one page.
						if (layout instanceof WebPageLayout && ((WebPageLayout) layout).popupView != null) {
							AppSession.getInstance().closePopup();
							return true;
						}

						layout.BackPage();
						break;
					case 2128:
						AppSession.getInstance().reset2();
						AppSession.getInstance().updateLoginState();
						break;
					case 10021: {
						// Status 1 closes the popup and passes the status to the layout's
						// ListPanel popup. The layout must be a WebPageLayout here.
						int status = AppUtils.parseInt(getUrlParam(url, "status"));
						if (status == 1) {
							AppSession.getInstance().closePopup();
							if ((ListPanel) ((WebPageLayout) layout).popupView != null) {
								((ListPanel) ((WebPageLayout) layout).popupView).setStatus(status);
							}
						}
						break;
					}
					case 10048:
					case 10073:
						if (AppSession.clientConfig.getPlugin() != null) {
							Intent intent = AppSession.clientConfig.getPlugin().createIntent(layout, actionCode, url);
							if (intent != null) {
								AppSession.activity.startActivity(intent);
							}
						}
						break;
					case 10055:
						if (AppSession.clientConfig.getPlugin() != null) {
							AppSession.clientConfig.getPlugin().createIntent(layout, actionCode, url);
						}
						break;
					case 10061:
						AppUtils.setParam("PARAM_HTTPSERVER_PARAM", url);
						layout.ChangePage(actionCode, true);
						break;
					case 10090:
						// Login type 2 checks isBusy, and any other type checks accountLoggedIn.
						// When that check passes, an empty url opens 4000 or 2101, and a URL
						// parameter opens in a Refreshable layout or through page 1608. When it
						// fails, the login page 4020 or 10090 opens.
						if ("2".equals((String) map.get("logintype".toUpperCase()))) {
							if (AppSession.isBusy) {
								if (AppUtils.isEmpty(url)) {
									layout.ChangePage(4000, false);
									break;
								}

								if (map != null && !AppUtils.isEmpty((String) map.get("URL"))) {
									if (layout instanceof Refreshable) {
										((Refreshable) layout).openUrl((String) map.get("URL"));
										break;
									}

									AppUtils.setParam("PARAM_HTTPServer", (String) map.get("URL"));
									layout.ChangePage(1608, false);
									break;
								}

								layout.ChangePage(4000, false);
								break;
							}

							layout.ChangePage(4020, true);
							break;
						}

						if (AppSession.accountLoggedIn) {
							if (AppUtils.isEmpty(url)) {
								layout.ChangePage(2101, false);
								break;
							}

							if (map != null && !AppUtils.isEmpty((String) map.get("URL"))) {
								if (layout instanceof Refreshable) {
									((Refreshable) layout).openUrl((String) map.get("URL"));
									break;
								}

								AppUtils.setParam("PARAM_HTTPServer", (String) map.get("URL"));
								layout.ChangePage(1608, false);
								break;
							}

							layout.ChangePage(2101, false);
							break;
						}

						layout.ChangePage(10090, true);
						break;
					case 10302:
						// Clears the web cache of whichever web view the layout has, resets the
						// navigator, then changes to page 10090.
						if (layout instanceof WebPageLayout && ((WebPageLayout) layout).webView != null) {
							((WebPageLayout) layout).webView.ClearWebViewCache();
						} else if (layout instanceof WebFormView && ((WebFormView) layout).webView != null) {
							((WebFormView) layout).webView.ClearWebViewCache();
						}

						actionHandler.reset();
						layout.ChangePage(10090, false);
						break;
					case 10320:
						if (AppSession.clientConfig.getPlugin() != null) {
							Intent intent = AppSession.clientConfig.getPlugin().createIntent(layout, actionCode, url);
							if (intent != null) {
								String kfParam = getUrlParam(url, "kfparam");
								// kfparam is added only when non-empty, unlike case 1533 in the
								// first stage, which always adds it.
								if (!AppUtils.isEmpty(kfParam)) {
									intent.putExtra("kfparam", kfParam);
								}

								AppSession.activity.startActivity(intent);
							}
						}
						break;
					case 10330: {
						// Sets the flag, then opens the "url" parameter through AppSession.
						AppUtils.setFlag("PARAM_HTTPSERVER_PARAM", true);
						String target = getUrlParam(url, "url");
						AppSession.getInstance().openUrl(AppSession.activity, target, false, this);
						break;
					}
					case 58014:
						// getDoubleAmpParam is used so the stored url keeps its single "&"
						// separators.
						AppSession.pendingParam = getDoubleAmpParam(url, "url");
						layout.ChangePage(58014, false);
						break;
					case 58022:
						AppSession.pendingUrl = getUrlParam(url, "url");
						layout.ChangePage(58022, false);
						break;
					default: {
						// Client 2700 closes any popup and sends 1609 to 1000 when there is
						// neither a login nor a busy state.
						if (AppSession.clientConfig.clientId == 2700) {
							AppSession.getInstance().closePopup();
							if (!AppSession.accountLoggedIn && !AppSession.isBusy && actionCode == 1609) {
								actionCode = 1000;
							}
						}

						if (contentView instanceof ToolbarView2
								&& (AppSession.clientConfig.clientId == 1600 || AppSession.clientConfig.clientId == 1602)) {
							((PageLayout) contentView).onIndexChanged(actionCode);
						}

						String title = getUrlParam(url, "tzttitle");
						if (!AppUtils.isEmpty(title)) {
							AppUtils.setParam("PARAM_TITLE", title);
						}

						// The page opens full screen only when a current form state exists and its
						// own action passes isFullScreenAction; with no state the flag is false.
						ListState state = getFormController(currentView); // null unless a form or page layout shows
						layout.ChangePage(actionCode, state != null && isFullScreenAction(state.action));
						break;
					}
					}
				} else {
					// On pads the hosting group must be a PadViewGroup, or the cast throws.
					PadViewGroup group = (PadViewGroup) layout.appState.asViewGroup(layout.hostView);
					switch (actionCode) {
					case 1068:
						group.resetLayout();
						break;
					case 1071:
						// Relative urls get the local web server's base url in front.
						if (!url.startsWith("http")) {
							url = LocalWebServer.getBaseUrl() + "/" + url;
						}

						// Logged in, the configured root url opens under 1061 with a fixed title.
						// Otherwise the url and pending action are kept and page 2050 is shown
						// first.
						if (AppSession.accountLoggedIn) {
							AppUtils.setParam("PARAM_HTTPServer", url);
							group.webForm = null;
							group.openConfigUrl("tztdgzqcftrooturl", 1061, true);
							group.setTitleText("汇盈宝");
							break;
						}

						AppUtils.setParam("PARAM_HTTPServer", url);
						group.setPendingAction(actionCode);
						AppSession.getInstance().showPage(2050, null, null, AppSession.getInstance().asViewGroup(rootGroup));
						break;
					case 1074:
						AppUtils.setParam("PARAM_HTTPServer",
								!url.startsWith("http") ? LocalWebServer.getBaseUrl() + "/" + url : url);
						AppSession.getInstance().showPage(actionCode, null, null,
								AppSession.getInstance().asViewGroup(layout.hostView));
						break;
					case 1105:
					case 10002:
						if (layout instanceof WebPageLayout && ((WebPageLayout) layout).popupView != null) {
							AppSession.getInstance().closePopup();
							return true;
						}

						// Back goes through the web view's history when it can; otherwise a back
						// key (4, KEYCODE_BACK) is sent to the group with a null event.
						if (layout instanceof WebPageLayout && ((WebPageLayout) layout).webView.canGoBack()) {
							layout.BackPage();
							break;
						}

						group.onKeyUp(4, null);
						break;
					case 1516:
						group.openAction(actionCode, false);
						break;
					case 1527:
						((WebPageLayout) layout).prepareLoad();
						((WebPageLayout) layout).webView.loadUrl(((WebPageLayout) layout).getConfigUrl("tztyujingurl"));
						break;
					case 1533:
						((WebPageLayout) layout).prepareLoad();
						((WebPageLayout) layout).webView
								.loadUrl(((WebPageLayout) layout).getConfigUrl("tztkefuonlineurl"));
						break;
					// The base comes from the "tztchaogengoto" setting, and the suffix is the
					// value after "url=". When "url=" is absent, start is 3, so the suffix begins
					// at the fourth character.
					case 1964: {
						((WebPageLayout) layout).prepareLoad();
						int start = url.indexOf("url=") + 4, end = url.indexOf("&", start); // the url runs to the next "&" or the end
						String target = AppSession.getConfig().getString("tztchaogengoto", 1)
								+ url.substring(start, end < 0 ? url.length() : end);
						((WebPageLayout) layout).webView.loadUrl(target);
						break;
					}
					case 1965:
						((WebPageLayout) layout).switchPage();
						break;
					case 2050:
						AppSession.getInstance().showPage(actionCode, null, null,
								AppSession.getInstance().asViewGroup(layout.hostView));
						break;
					case 10021: {
						int status = AppUtils.parseInt(getUrlParam(url, "status"));
						if (status == 1) {
							AppSession.getInstance().closePopup();
							if ((ListPanel) ((WebPageLayout) layout).popupView != null) {
								((ListPanel) ((WebPageLayout) layout).popupView).setStatus(status);
							}
						}
						break;
					}
					case 10330: {
						AppUtils.setFlag("PARAM_HTTPSERVER_PARAM", true);
						String target = getUrlParam(url, "url");
						AppSession.getInstance().openUrl(AppSession.activity, target, false, this);
						break;
					}
					// Unlisted pad actions go to the toolbar, which acts only if its tag code is
					// 1204.
					default:
						handleNavigationAction(group, group.toolbarView, actionCode, "", false);
						break;
					}
				}
			}

			// Reached by every positive code that did not return earlier, even when no branch
			// acted on it.
			handled = true;
		} else {
			handled = false;
		}

		return handled;
	}

}
