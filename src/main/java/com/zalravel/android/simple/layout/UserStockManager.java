package com.zalravel.android.simple.layout;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.base.CacheFile;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * 个股数据管理器: the stock rows pushed at start-up (41059 full download, 41056 changes since
 * getBeginDate()), kept by code and type (columns 0 and 2) with their bindata row, and stored in a cache file so
 * the next start asks only for the changes.
 */
public class UserStockManager {
	static final String CACHE_NAME = "userstock";
	AppSession session;
	String beginDate = "";
	LinkedHashMap<String, String[]> rows = new LinkedHashMap<String, String[]>();
	LinkedHashMap<String, String[]> binRows = new LinkedHashMap<String, String[]>();

	public UserStockManager(AppSession session) {
		this.session = session;
		load();
	}

	public String getBeginDate() {
		return beginDate;
	}

	public boolean hasCache() {
		return !rows.isEmpty() && beginDate.length() > 0;
	}

	/** 41059: the downloaded rows replace everything held. */
	public synchronized void setStocks(String[][] grid, String[][] bindata, String endDate) {
		rows.clear();
		binRows.clear();
		mergeStocks(grid, bindata, endDate);
	}

	/** 41056: changed rows replace the held row of the same code, new codes are added. */
	public synchronized void mergeStocks(String[][] grid, String[][] bindata, String endDate) {
		for (int i = 0; grid != null && i < grid.length; i++) {
			if (grid[i] == null || grid[i].length <= 0 || grid[i][0] == null) {
				continue;
			}
			rows.put(key(grid[i]), grid[i]);
			if (bindata != null && i < bindata.length && bindata[i] != null) {
				binRows.put(key(grid[i]), bindata[i]);
			}
		}
		beginDate = endDate == null ? "" : endDate;
		save();
	}

	/** The rows held, in their pushed order. */
	public synchronized Vector<String[]> getStocks() {
		return new Vector<String[]>(rows.values());
	}

	void save() {
		StringBuilder text = new StringBuilder();
		text.append(beginDate).append("\r\n");
		for (Map.Entry<String, String[]> entry : rows.entrySet()) {
			text.append(join(entry.getValue())).append('\t');
			String[] bin = binRows.get(entry.getKey());
			text.append(bin == null ? "" : join(bin)).append("\r\n");
		}
		try {
			CacheFile file = new CacheFile(CACHE_NAME, true);
			file.write(text.toString());
			file.close();
		} catch (Exception e) {
		}
	}

	void load() {
		try {
			CacheFile file = new CacheFile(CACHE_NAME, false);
			byte[] data = file.read();
			file.close();
			if (data == null || data.length <= 0) {
				return;
			}
			String[] lines = new String(data).split("\r\n");
			beginDate = lines[0];
			for (int i = 1; i < lines.length; i++) {
				String[] parts = lines[i].split("\t", -1);
				String[] row = parts[0].split("\\|", -1);
				if (row.length <= 0 || row[0].length() <= 0) {
					continue;
				}
				rows.put(key(row), row);
				if (parts.length > 1 && parts[1].length() > 0) {
					binRows.put(key(row), parts[1].split("\\|", -1));
				}
			}
		} catch (Exception e) {
			rows.clear();
			binRows.clear();
			beginDate = "";
		}
	}

	/** A code is listed once a market: 000001 is both 平安银行 and 上证指数. */
	static String key(String[] row) {
		return row.length > 2 ? row[0] + "|" + row[2] : row[0];
	}

	static String join(String[] values) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			if (i > 0) {
				text.append('|');
			}
			text.append(values[i] == null ? "" : values[i]);
		}
		return text.toString();
	}
}
