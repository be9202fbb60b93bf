package com.zalravel.android.simple.layout.hkstocktong;

import android.view.MotionEvent;
import android.view.View;

/**
 * Records where the HK board's list was touched, for the section-title click.
 */
class ListTouchListener implements View.OnTouchListener {
	final HkStockListView page;

	ListTouchListener(HkStockListView page) {
		this.page = page;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		page.touchX = (int) event.getX();
		return false;
	}
}
