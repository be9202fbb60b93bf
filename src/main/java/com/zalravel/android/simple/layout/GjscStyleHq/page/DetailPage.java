package com.zalravel.android.simple.layout.GjscStyleHq.page;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.layout.ListPage;

/**
 * The cycle menu (1538/1539) popped up over a chart tab of the stock detail: the chosen cycle goes
 * to the tab.
 */
public class DetailPage extends ListPage {

	public DetailPage(Activity activity, View parent, int pageType, PageRect pageRect, Object extra) {
		super(activity, parent, pageType, pageRect);
	}

	@Override
	protected void selectCycle(int cycle) {
		if (sourceView instanceof TabPage) {
			((TabPage) sourceView).setCycle(cycle);
			appState.closePopup();
		} else {
			super.selectCycle(cycle);
		}
	}
}
