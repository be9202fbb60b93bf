package com.zalravel.android.simple.base;

/**
 * What a quote table row shows besides its cells: index is the column whose value (and colour) is
 * the row's summary, such as the change rate; -1 for none.
 */
public class TableData {
    public int index = -1;

    public TableData() {
    }

    public TableData(int index) {
        this.index = index;
    }
}
