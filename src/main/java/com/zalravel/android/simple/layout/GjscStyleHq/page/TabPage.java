package com.zalravel.android.simple.layout.GjscStyleHq.page;

/**
 * A chart tab whose cycle the cycle menu (1538/1539) can set.
 */
public interface TabPage {
	void setCycle(int cycle);
}
