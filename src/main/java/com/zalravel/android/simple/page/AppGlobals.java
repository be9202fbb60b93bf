package com.zalravel.android.simple.page;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.AppConfig;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.app.ViewGroupBase;
import com.zalravel.android.simple.base.DataCache;
import com.zalravel.android.simple.base.StockItem;
import com.zalravel.android.simple.base.SystemSettings;
import com.zalravel.android.simple.layout.GjscStyleHq.detail.HqBaseView;

import java.util.LinkedList;

/**
 * What the quote pages share: sizes (dp, scaled, fonts, bar heights), the stock shown and the
 * stocks seen lately, and the checks of a stock type (0xMMTT, see HqBaseView) that decide which
 * panels the stock detail shows.
 */
public class AppGlobals {
	public static int normalFontSize = 16;
	public static int smallFontSize = 12;
	public static int infoFontSize = 14;
	public static int baseRowHeight = 40;
	public static int topOffset = 0;
	public static int minPageTop = 0;
	/** The detail toolbar's mode read once from cache file 48 (-1 not read yet). */
	public static int trendToolbarMode = -1;
	public static boolean syncEnabled = true;
	public static boolean useDefaultAccount = true;
	public static String loginAccount = "";
	public static int pollInterval = AppUtils.pollInterval;
	public static Activity mainActivity = AppSession.activity;
	public static AppConfig config = AppSession.config;
	public static DataCache dataCache;
	/** The tips of the detail's tab; none are given. */
	public static TipManager tipManager = null;
	public static RecentStocks recentStocks = new RecentStocks();

	public static int dipToPx(int dp) {
		return HqBaseView.dpToPx(dp);
	}

	/** A size scaled to the screen width. */
	public static int scaleSize(int value) {
		return AppSession.getInstance().scaleToWidth(value);
	}

	public static int getBarHeight() {
		return AppSession.getItemHeight();
	}

	public static int getBottomBarHeight() {
		return AppSession.getButtonHeight();
	}

	public static SystemSettings getSettings() {
		return AppSession.getSystemSettings();
	}

	public static boolean checkVipFeature(int pageId, Object page) {
		return AppSession.checkVipFeature(pageId, page);
	}

	public static void setSavedStatus(int status) {
		AppSession.setSavedStatus(status);
	}

	/** The view group a page belongs to. */
	public static ViewGroupBase resolveParent(View view) {
		return AppSession.getInstance().asViewGroup(view);
	}

	public static ViewHelper getViewHelper(View view) {
		return new ViewHelper(resolveParent(view));
	}

	/** The stock the detail shows now; it is also kept among the recent stocks. */
	public static void setCurrentStock(StockInfo stock) {
		StockItem item = new StockItem();
		item.code = stock.code;
		item.name = stock.name;
		item.type = String.valueOf(stock.type);
		recentStocks.add(item);
	}

	public static boolean isFavorite(StockInfo stock) {
		return stock != null && AppSession.getInstance().containsStock(stock);
	}

	/** The favourite sync request of the detail page: the stock and whether it was added. */
	public static void fillSyncRequest(TztRequest request, String code, int flag, int mode) {
		request.addParam("StockCode", code);
		request.addParam("SyncFlag", String.valueOf(flag));
	}

	public static boolean isStock(int type) {
		return HqBaseView.isStockType(type);
	}

	public static boolean isIndex(int type) {
		return AppSession.getInstance().isIndexCode(type) || AppSession.getInstance().isNoticeCode(type)
				|| (type & 0xFF) == 0x03;
	}

	public static boolean isHkStock(int type) {
		return HqBaseView.isHkStock(type);
	}

	/** Funds and bonds (not HK shares) show one detail page without the chart pages. */
	public static boolean isSinglePageType(int type) {
		return HqBaseView.isFundType(type) || (HqBaseView.isBondType(type) && !HqBaseView.isHkStock(type)); // an HK share's kind is 4 too
	}

	/** Shares also get the extended pages (information, F10). */
	public static boolean hasExtendedPages(int type) {
		return HqBaseView.isStockType(type) && !HqBaseView.isHkStock(type);
	}

	// which panels the stock detail shows for a stock type

	public static boolean isMarketPanelType(int type) {
		return isIndex(type) && !HqBaseView.isHkStock(type);
	}

	public static boolean isMarketBarType(int type) {
		return HqBaseView.isHkIndex(type);
	}

	public static boolean isMenuOnlyType(int type) {
		return HqBaseView.isUsStock(type);
	}

	public static boolean isInfoOnlyType(int type) {
		return HqBaseView.isFundType(type);
	}

	public static boolean isBriefInfoType(int type) {
		return HqBaseView.isBondType(type);
	}

	public static boolean isSimpleInfoType(int type) {
		return HqBaseView.isHkStock(type) && !HqBaseView.isHkIndex(type);
	}

	public static boolean isTradableType(int type) {
		return HqBaseView.isStockType(type) && !HqBaseView.isHkStock(type) && !HqBaseView.isUsStock(type);
	}

	public static boolean isToolbarType(int type) {
		return HqBaseView.isStockType(type) || HqBaseView.isFundType(type) || HqBaseView.isBondType(type);
	}

	public static boolean isPlainType(int type) {
		return !HqBaseView.isStockType(type) && !isIndex(type) && !HqBaseView.isFundType(type)
				&& !HqBaseView.isBondType(type);
	}

	/** The tips of a tab (none are configured: tipManager stays null). */
	public interface TipManager {
		boolean hasTip(String tab);

		boolean needsRequest();

		void sendRequest(Object page, boolean silent);

		String[] getTipInfo(String tab, String price);

		void parseResponse(TztRequest request);

		void fillRequest(TztRequest request);
	}

	/** The request actions of the pages of a view group. */
	public static class ViewHelper {
		final ViewGroupBase group;

		ViewHelper(ViewGroupBase group) {
			this.group = group;
		}

		/** 1: the quote of the shown stock (action 55). */
		public int getActionId(int kind) {
			return kind == 1 ? 55 : 0;
		}
	}

	/** The stocks seen lately, newest first. */
	public static class RecentStocks {
		final LinkedList<StockItem> items = new LinkedList<StockItem>();

		void add(StockItem item) {
			for (int i = items.size() - 1; i >= 0; i--) {
				if (items.get(i).code.equals(item.code)) {
					items.remove(i);
				}
			}
			items.addFirst(item);
			while (items.size() > 20) {
				items.removeLast();
			}
		}

		/** The recent stocks of code (its name and type), at most count of them. */
		public LinkedList<StockItem> find(String code, int count) {
			LinkedList<StockItem> found = new LinkedList<StockItem>();
			for (int i = 0; i < items.size() && found.size() < count; i++) {
				if (items.get(i).code.equals(code)) {
					found.add(items.get(i));
				}
			}
			return found;
		}
	}
}
