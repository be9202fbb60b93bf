package com.zalravel.android.simple.app;

/**
 * One built-in default self-selected stock: its caption and the stock.
 */
public class StockEntry {
	public String title;
	public StockInfo stock;

	public StockEntry(String title, StockInfo stock) {
		this.title = title;
		this.stock = stock;
	}
}
