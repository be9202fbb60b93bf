package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;

/**
 * The query-date page (2116) shown as a popup.
 */
public class AlertPanelPage extends DateRangePage {

	public AlertPanelPage(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageType, pageRect);
	}

	@Override
	public void ChangePage(int pageType, boolean refresh) {
		appState.closePopup();
		super.ChangePage(pageType, refresh);
	}
}
