package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.app.ViewGroupBase;
import com.zalravel.android.simple.base.PageLayout;

import java.util.Vector;

/**
 * Sizes and session services of the quote panels: dp conversion, font size,
 * the favourite stocks and the list kept for the detail page.
 */
class DensityUtil {
	/** Row height of the lists, in dp. */
	static int baseRowHeight = 40;
	/** Height of the bottom toolbar, in dp. */
	static int toolbarHeight = 50;
	static int fontSize = AppSession.getInstance().middleFontSize;
	static String versionName = AppSession.getInstance().fromVer;
	/** The page that would answer the push-setting requests (117); nothing sets it. */
	static PageLayout pushHandler = null;

	static int dp(int value) {
		return dipToPx(value);
	}

	static int dipToPx(int value) {
		float density = AppSession.activity.getResources().getDisplayMetrics().density;
		return (int) (value * density + 0.5f);
	}

	static ViewGroupBase asViewGroup(View view) {
		return AppSession.getInstance().asViewGroup(view);
	}

	/** The favourites from the local file. */
	static void loadUserStocks() {
		AppSession.getInstance().loadSelfSelectStocks();
	}

	/** The default favourites when none are stored. */
	static void resetUserStocks() {
		AppSession.getInstance().resetSelfSelectStocks();
	}

	/** "code|type," for each favourite, as the Grid of request 60. */
	static String encodeStockCodes(Vector<StockInfo> items) {
		return AppSession.getInstance().serializeItems(items);
	}

	static String getDeviceKey() {
		return AppSession.getDeviceId();
	}

	/** Margin-trading targets carry market code "1" in the list answer. */
	static boolean isMarginStock(String marketCode) {
		return "1".equals(marketCode);
	}

	/** The list (code, name, type rows) the detail page pages through. */
	static void storeRows(String[][] rows) {
		AppSession.getInstance().setTableRows(rows);
	}

	static void refreshViews(ViewGroupBase group) {
		if (group != null) {
			group.invalidate();
		}
	}

	/** Saves the favourites when their list changed. */
	static void checkUserStocks() {
		if (!AppUtils.isEmptyList(AppSession.infoItems)) {
			AppSession.getInstance().uploadStockList(AppSession.infoItems, 25, false);
		}
	}
}
