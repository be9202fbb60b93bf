package com.zalravel.android.simple.base;

import com.zalravel.android.simple.app.TztRequest;

/**
 * The rows of a grid answer with the request they came from. Rows are the answer's lines, split
 * on '|'. blinkOn is the blink phase a RefreshTask of type 3 flips.
 */
public class RowModel {
    public String[][] rows;
    public TztRequest request;
    public boolean blinkOn;

    public RowModel(String text) {
        if (text == null || text.length() == 0) {
            rows = new String[0][];
            return;
        }
        String[] lines = text.split("\r\n|\n");
        rows = new String[lines.length][];
        for (int i = 0; i < lines.length; i++) {
            rows[i] = lines[i].split("\\|", -1);
        }
    }

    public RowModel(String[][] rows, TztRequest request) {
        this.rows = rows == null ? new String[0][] : rows;
        this.request = request;
    }

    public int getRowCount() {
        return rows.length;
    }
}
