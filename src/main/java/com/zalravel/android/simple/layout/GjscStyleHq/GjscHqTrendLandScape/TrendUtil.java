package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.app.ViewGroupBase;
import com.zalravel.android.simple.base.DataCache;
import com.zalravel.android.simple.layout.GjscStyleHq.detail.HqBaseView;

/**
 * Sizes and market checks of the landscape quote, and its quote request's fields (StockCode
 * "code|market", Form) and answer (Title, StockCode, Price, PreClose, Open, High, Low, TotalVolume).
 */
class TrendUtil {
	static int fontSize = 14;
	static int headerFontSize = 16;

	static int dipToPx(int dp) {
		return HqBaseView.dpToPx(dp);
	}

	static boolean isIndexMarket(int market) {
		return AppSession.getInstance().isIndexCode(market) || HqBaseView.isHkIndex(market);
	}

	static boolean isStockMarket(int market) {
		return HqBaseView.isStockType(market);
	}

	static boolean isHkMarket(int market) {
		return HqBaseView.isHkStock(market);
	}

	static boolean isHkIndexMarket(int market) {
		return HqBaseView.isHkIndex(market);
	}

	/** Funds and bonds show the chart without the tab bar. */
	static boolean hidesTabBar(int market) {
		return HqBaseView.isFundType(market) || (HqBaseView.isBondType(market) && !isHkMarket(market)); // an HK share's kind is 4 too
	}

	/** Shares, HK ones too, have the side column (ticks, details). */
	static boolean supportsSidePanel(int market) {
		return isStockMarket(market) || (isHkMarket(market) && !isHkIndexMarket(market));
	}

	static ViewGroupBase findHost(View view) {
		return AppSession.getInstance().asViewGroup(view);
	}

	static byte[] buildRequest(TztRequest request, String key, int formId, int flag) {
		request.addParam("StockCode", key);
		request.addParam("Form", String.valueOf(formId));
		return null;
	}

	static DataCache parseQuote(TztRequest request, int lastPrice) {
		DataCache quote = new DataCache();
		quote.setStockName(value(request, "Title"));
		quote.setStockCode(value(request, "StockCode"));
		String price = value(request, "Price");
		quote.setNewPrice(AppUtils.isEmpty(price) && lastPrice > 0 ? String.valueOf(lastPrice / 1000.0) : price);
		quote.setPreClose(value(request, "PreClose"));
		quote.setOpen(value(request, "Open"));
		quote.setHigh(value(request, "High"));
		quote.setLow(value(request, "Low"));
		quote.setTotalVolume(value(request, "TotalVolume"));
		quote.setHasAnswer(true);
		return quote;
	}

	static String value(TztRequest request, String name) {
		String value = request.responseData.getString(name);
		return value == null ? "" : value;
	}

	/** The header's quote answer. */
	static void readData(TztRequest request, TrendHeaderView header) {
		header.parseData(request);
	}
}
