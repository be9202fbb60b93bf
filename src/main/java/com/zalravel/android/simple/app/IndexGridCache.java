package com.zalravel.android.simple.app;

/**
 * The index grid (action 20401) kept across pages: HeadPage fills it on start, IndexBar fills and
 * reads it, CellClickListener passes its rows on. The column indexes name where price, name,
 * code, up-down, up-down percent and total money stand in each row.
 */
public class IndexGridCache {
	public String[][] rows;
	public String[] marketNos = new String[0];
	public int priceIndex = 2;
	public int nameIndex = 0;
	public int codeIndex = 5;
	public int upDownIndex = 3;
	public int upDownPctIndex = 1;
	public int totalMinIndex = 4;

	public void clear() {
		rows = null;
		marketNos = new String[0];
	}

	public boolean hasData() {
		return rows != null && rows.length > 0;
	}
}
