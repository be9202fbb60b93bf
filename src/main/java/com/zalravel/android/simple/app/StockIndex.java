package com.zalravel.android.simple.app;

import com.zalravel.android.simple.base.StockItem;
import com.zalravel.android.simple.layout.UserStockManager;

import java.util.LinkedList;
import java.util.Vector;

/**
 * Looks stocks up by code or name among the stocks the session knows (self-selected, recent,
 * default Shanghai/Shenzhen, HK and US lists), then by code, name or pinyin initials in the
 * stock list pushed at start-up (UserStockManager: code|name|type|pinyin rows).
 */
public class StockIndex {

	/** up to max stocks whose code starts with key or whose name contains it */
	public LinkedList<StockItem> search(String key, int max) {
		LinkedList<StockItem> result = new LinkedList<StockItem>();
		if (AppUtils.isEmpty(key)) {
			return result;
		}
		String upperKey = key.trim().toUpperCase();
		Vector<Vector<StockInfo>> lists = new Vector<Vector<StockInfo>>();
		lists.add(AppSession.infoItems);
		lists.add(AppSession.favoriteStocks);
		lists.add(AppSession.hushenStocks);
		lists.add(AppSession.hkStocks);
		lists.add(AppSession.usStocks);
		Vector<String> seen = new Vector<String>();
		for (int i = 0; i < lists.size() && result.size() < max; i++) {
			Vector<StockInfo> list = lists.get(i);
			if (list == null) {
				continue;
			}
			for (int j = 0; j < list.size() && result.size() < max; j++) {
				StockInfo stock = list.get(j);
				if (stock == null || stock.code == null || seen.contains(stock.code + "|" + stock.name)) {
					continue;
				}
				boolean codeMatch = stock.code.toUpperCase().startsWith(upperKey);
				boolean nameMatch = stock.name != null && stock.name.toUpperCase().contains(upperKey);
				if (codeMatch || nameMatch) {
					add(result, seen, stock.code, stock.name, stock.type);
				}
			}
		}
		UserStockManager pushed = AppSession.getInstance().userStockManager;
		for (String[] row : pushed == null ? new Vector<String[]>() : pushed.getStocks()) {
			if (result.size() >= max || row.length < 3 || seen.contains(row[0] + "|" + row[1])) {
				continue;
			}
			String pinyin = row.length > 3 ? row[3].toUpperCase() : "";
			if (row[0].toUpperCase().startsWith(upperKey) || row[1].toUpperCase().contains(upperKey)
					|| pinyin.startsWith(upperKey)) {
				add(result, seen, row[0], row[1], AppUtils.parseInt(row[2]));
			}
		}
		return result;
	}

	/** One stock a code and name: 000001 is both 平安银行 and 上证指数. */
	private static void add(LinkedList<StockItem> result, Vector<String> seen, String code, String name, int type) {
		seen.add(code + "|" + name);
		StockItem item = new StockItem();
		item.code = code;
		item.name = name;
		item.typeCode = String.valueOf(type);
		item.type = item.typeCode; // the detail page's own lookup reads it
		item.market = type;
		result.add(item);
	}
}
