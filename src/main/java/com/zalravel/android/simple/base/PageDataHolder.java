package com.zalravel.android.simple.base;

import com.zalravel.android.simple.app.TztRequest;

/**
 * One received page of table data, kept until the table applies it (PagedTableView.onDataResult).
 */
public class PageDataHolder {
    private int totalCount;
    private int rowCount;
    private String[][] grid;
    private int[] colors;
    private int[] columnWidths;
    private String[] stockTypes;
    private String[] marketNos;
    private boolean plainGrid;
    private String extraFields;
    private TztRequest request;

    /** A page with its cell colours and the market number of each row. */
    public synchronized void setData(int totalCount, int rowCount, String[][] grid, int[] colors,
            String[] marketNos, boolean plainGrid, String extraFields) {
        this.totalCount = totalCount;
        this.rowCount = rowCount;
        this.grid = grid;
        this.colors = colors;
        this.marketNos = marketNos;
        this.stockTypes = marketNos;
        this.columnWidths = null;
        this.plainGrid = plainGrid;
        this.extraFields = extraFields;
    }

    /** A page with optional column widths and stock types. */
    public synchronized void setGrid(int totalCount, int rowCount, String[][] grid, int[] columnWidths,
            String[] stockTypes, boolean plainGrid) {
        this.totalCount = totalCount;
        this.rowCount = rowCount;
        this.grid = grid;
        this.colors = null;
        this.columnWidths = columnWidths;
        this.stockTypes = stockTypes;
        this.marketNos = null;
        this.plainGrid = plainGrid;
        this.extraFields = null;
    }

    public synchronized void setRequest(TztRequest request) {
        this.request = request;
    }

    public synchronized boolean isEmpty() {
        return grid == null;
    }

    public synchronized void clear() {
        totalCount = 0;
        rowCount = 0;
        grid = null;
        colors = null;
        columnWidths = null;
        stockTypes = null;
        marketNos = null;
        plainGrid = false;
        extraFields = null;
        request = null;
    }

    public synchronized int getTotalCount() {
        return totalCount;
    }

    public synchronized int getRowCount() {
        return rowCount;
    }

    public synchronized String[][] getGrid() {
        return grid;
    }

    public synchronized int[] getColors() {
        return colors;
    }

    public synchronized int[] getColumnWidths() {
        return columnWidths;
    }

    public synchronized String[] getStockTypes() {
        return stockTypes;
    }

    public synchronized String[] getMarketNos() {
        return marketNos;
    }

    public synchronized boolean isPlainGrid() {
        return plainGrid;
    }

    public synchronized String getExtraFields() {
        return extraFields;
    }

    public synchronized TztRequest getRequest() {
        return request;
    }
}
