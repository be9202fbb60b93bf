package com.zalravel.android.simple.app;

import java.util.Vector;

/**
 * One stock by identity: name, code and the market type of the code. market, marketType, marketNo
 * and codeType are the type under the names some callers read; stockCode and stockName likewise.
 */
public class StockInfo {

	public String name = "";
	public String code = "";
	public int type;
	public int market;
	public int marketType;
	public int marketNo;
	public int codeType;
	public String stockName = "";
	public String stockCode = "";
	/** Trade flags of the code: char 1 can buy, 2 can sell, 3 margin ("1" each); "" when unknown. */
	public String tradeFlags = "";
	/** Per-entry mark of the self-stock list (e.g. an unread alert); 0 when none. */
	public int flag;

	public StockInfo(String name, String code, int type) {
		this.name = name == null ? "" : name;
		this.code = code == null ? "" : code;
		this.type = type;
		this.market = type;
		this.marketType = type;
		this.marketNo = type;
		this.codeType = type;
		this.stockName = this.name;
		this.stockCode = this.code;
	}

	public StockInfo(String name, String code, String type) {
		this(name, code, AppUtils.isEmpty(type) ? 0 : AppUtils.parseInt(type));
	}

	public StockInfo(String name, String code) {
		this(name, code, 0);
	}

	public StockInfo(String code, int type) {
		this("", code, type);
	}

	public String getCode() {
		return code;
	}

	public int getMarketType() {
		return type;
	}

	public String getTradeFlags() {
		return tradeFlags;
	}

	/** Same code and type; type 0 (a stock kept without its market) is any market's. */
	private boolean sameStock(StockInfo other) {
		return other != null && code.equals(other.code) && (type == other.type || type == 0 || other.type == 0);
	}

	/** Whether the list holds this stock (see sameStock). */
	public boolean isIn(Vector<StockInfo> list) {
		if (list == null)
			return false;
		for (int i = 0; i < list.size(); i++) {
			if (sameStock(list.elementAt(i)))
				return true;
		}
		return false;
	}

	/** Drops every entry of this stock from the list. */
	public void removeFrom(Vector<StockInfo> list) {
		if (list == null)
			return;
		for (int i = list.size() - 1; i >= 0; i--) {
			if (sameStock(list.elementAt(i)))
				list.removeElementAt(i);
		}
	}

	/** Makes room for this stock in the list: an entry already there is dropped before the add. */
	public void attachTo(Vector<StockInfo> list) {
		removeFrom(list);
	}
}
