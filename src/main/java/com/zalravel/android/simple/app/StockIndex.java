package com.zalravel.android.simple.app;

import com.zalravel.android.simple.base.StockItem;

import java.util.LinkedList;
import java.util.Vector;

/**
 * Looks stocks up by code or name among the stocks the session knows (self-selected, recent,
 * default Shanghai/Shenzhen, HK and US lists).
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
				if (stock == null || stock.code == null || seen.contains(stock.code)) {
					continue;
				}
				boolean codeMatch = stock.code.toUpperCase().startsWith(upperKey);
				boolean nameMatch = stock.name != null && stock.name.toUpperCase().contains(upperKey);
				if (codeMatch || nameMatch) {
					seen.add(stock.code);
					StockItem item = new StockItem();
					item.code = stock.code;
					item.name = stock.name;
					item.typeCode = String.valueOf(stock.type);
					item.market = stock.type;
					result.add(item);
				}
			}
		}
		return result;
	}
}
