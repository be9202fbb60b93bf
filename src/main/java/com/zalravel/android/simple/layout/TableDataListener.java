package com.zalravel.android.simple.layout;

import com.zalravel.android.simple.base.RowModel;
import com.zalravel.android.simple.base.TableData;
import com.zalravel.android.simple.ui.TableListener;

import TztNetWork.UpdateResult;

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

	/**
	 * A sector's list (20199) opens with the sector's own row: its change (the answer's RangeIndex column) and its
	 * members' 上涨/下跌/平盘 counts (the answer's Price, Volume, ContactID) fill the summary above the list, which
	 * the row then leaves.
	 */
	@Override
	public boolean filterRows(String[] row, int[] colors, RowModel rowModel, int index, String[] marketNos) {
		UpdateResult answer = rowModel.request.response;
		return onTableData(row, colors, new TableData(answer.getInt("RangeIndex")), index, "Price=" + answer.getString("Price")
				+ "\r\nVolume=" + answer.getString("Volume") + "\r\nContactID=" + answer.getString("ContactID") + "\r\n");
	}
}
