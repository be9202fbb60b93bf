package com.zalravel.android.simple.ui;

import com.zalravel.android.simple.base.RowModel;
import com.zalravel.android.simple.base.TableData;

/**
 * Told about the rows of a paged table: the table's data when it arrives, and each row before it
 * is kept (true drops it).
 */
public interface TableListener {
	boolean onTableData(String[] header, int[] columnWeights, TableData data, int count, String update);

	default boolean filterRows(String[] row, int[] colors, RowModel rowModel, int index, String[] marketNos) {
		return false;
	}
}
