package com.zalravel.android.simple.app;

import java.util.Vector;

/**
 * The built-in default self-selected stocks, from the "defaultselfstock" setting of
 * tzt_SystermSetting.ini (lines "name,code,type").
 */
public class StockDefaults {
	public static Vector<StockEntry> items = new Vector<StockEntry>();

	public static void load() {
		items = new Vector<StockEntry>();
		String value = AppSession.getSystemSettings().getValue("defaultselfstock", 0);
		if (AppUtils.isEmptyText(value)) {
			return;
		}
		String stocks = AppUtils.normalize(value).replace(",", "|");
		String[][] rows = TztRequest.parseLines(stocks, TztRequest.countChar(stocks, 13));
		for (int i = 0; rows != null && i < rows.length; i++) {
			if (rows[i] != null && rows[i].length >= 3) {
				items.add(new StockEntry(rows[i][0], new StockInfo(rows[i][0], rows[i][1], rows[i][2])));
			}
		}
	}
}
