package com.zalravel.android.simple.ui;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.DataCache;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.page.AppGlobals;
import com.zalravel.android.simple.layout.GjscStyleHq.detail.StockInfoPanel;

import java.util.Vector;

/**
 * Sizes, stock types and the quote services the drawn quote panels use: dp and scaled sizes,
 * the type checks of a stock type (0xMMTT: 01 A share, 02 B share, 03 index, 04 bond, 05 fund,
 * 06 warrant, 07 other shares), the quote request (action 55, StockCode "code|type") and its
 * answer, and the favourite toggle of the panel's "+" button.
 */
public class UiMetrics {
	public static boolean requestEnabled = true;
	public static boolean accountEnabled = true;

	public static int dp(int value) {
		return (int) (value * AppSession.activity.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** A size scaled to the screen width. */
	public static int scale(int value) {
		return AppSession.getInstance().scaleToWidth(value);
	}

	/** The base text size of the drawn panels, in pixels. */
	public static int baseSize() {
		return dp(AppSession.getInstance().middleFontSize);
	}

	public static int fontSize() {
		return baseSize(); // in pixels, as smallFontSize
	}

	public static int smallFontSize() {
		return dp(AppSession.getInstance().middleFontSize - 2);
	}

	static int kind(int type) {
		return type & 0xFF;
	}

	public static boolean isStockTypeA(int type) {
		return kind(type) == 0x01;
	}

	public static boolean isStockTypeB(int type) {
		return kind(type) == 0x02;
	}

	public static boolean isStockTypeC(int type) {
		return kind(type) == 0x07;
	}

	public static boolean isIndexType(int type) {
		return AppGlobals.isIndex(type);
	}

	public static boolean isBondType(int type) {
		return AppSession.getInstance().isBond(type);
	}

	public static boolean isFundType(int type) {
		return kind(type) == 0x05;
	}

	public static boolean isWarrantType(int type) {
		return kind(type) == 0x06;
	}

	public static boolean isFuturesType(int type) {
		return AppSession.getInstance().isFuturesCode(type);
	}

	public static boolean isFuturesMarket(int market) {
		return AppSession.getInstance().isFuturesCode(market);
	}

	/** The sort/account index the list queries send. */
	public static String getAccountIndex() {
		return String.valueOf(FormBase.marketIndex);
	}

	/** Reads the account block of an answer (WTAccount) into the session. */
	public static DataCache loadAccount(TztRequest request, int marketType) {
		return AppSession.getInstance().loadAccount(request, marketType);
	}

	/** The top pages (1600 quote, 1601 chart, 1995 forex) refresh. */
	public static void scheduleRefresh(int menuId) {
		AppSession.getInstance().repaintTopPage(menuId);
	}

	public static View getRootGroup(Activity activity) {
		return AppSession.getInstance().asViewGroup(activity.getWindow().getDecorView());
	}

	/** The ranking lists rebuild their columns with every answer. */
	public static boolean needsColumnRebuild(int actionId) {
		return actionId >= 20190 && actionId <= 20199;
	}

	/** A table takes its title from an answer that carries one. */
	public static boolean shouldSetTitle(int actionId, TztRequest lastResponse) {
		return lastResponse != null && lastResponse.responseData != null
				&& !AppUtils.isEmpty(lastResponse.responseData.getString("Title"));
	}

	// ---------------------------------------------------------------- quote of the panel

	public static byte[] buildRequest(TztRequest request, String key, int syncFlag, int flag) {
		request.addParam("StockCode", key);
		request.addParam("SyncFlag", String.valueOf(syncFlag));
		return null;
	}

	/** The answer's quote: its WTAccount block as AppSession.loadPage reads it, of the panel's stock type. */
	public static DataCache findStock(TztRequest request, int type) {
		AppSession session = AppSession.getInstance();
		FormBase.currentStockType = type; // the answer's layout follows the current stock's type
		session.loadPage(request, type);
		session.currentAccount.setType(type);
		return session.currentAccount;
	}

	static String value(TztRequest request, String name) {
		String value = request.responseData.getString(name);
		return value == null ? "" : value;
	}

	public static void processResponse(TztRequest request, StockInfoPanel panel) {
		if (request.errorNo >= 0) {
			panel.updateStock(request);
		}
	}

	/** Drops the favourites without a code. */
	public static void clearStockCache() {
		Vector<StockInfo> items = AppSession.infoItems;
		for (int i = items.size() - 1; i >= 0; i--) {
			if (AppUtils.isEmpty(items.get(i).code)) {
				items.remove(i);
			}
		}
	}

	/** Adds the stock to the favourites, or removes it when it is there; true when added. */
	public static boolean saveStock(StockInfo stock) {
		if (AppSession.infoItems == null) {
			AppSession.infoItems = new Vector<StockInfo>();
		}
		Vector<StockInfo> items = AppSession.infoItems;
		if (stock.isIn(items)) { // by code and market, as the header's icon shows it
			stock.removeFrom(items);
			return false;
		}
		items.add(0, stock);
		return true;
	}

	/** Stores the favourites after a change. */
	public static void updateStockState(boolean saved, StockInfo stock) {
		stock.flag = saved ? 1 : 0;
		AppSession.getInstance().uploadStockList(AppSession.infoItems, 25, true);
	}
}
