package com.zalravel.android.simple.layout;

import com.zalravel.android.simple.base.TableData;
import com.zalravel.android.simple.ui.TableListener;

class TableDataListener implements TableListener {
	final HqMenuPage owner;

	TableDataListener(HqMenuPage owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTableData(String[] inHeader, int[] columnHeavy, TableData inTableData,
			int count, String inUpdate) {
			owner.fillTable(inHeader, columnHeavy, inTableData, inUpdate);
			return true;
	}
}
