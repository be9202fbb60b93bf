/*
 * When its tab becomes checked, loads listUrl with "1" appended into the web view; the same
 * button's uncheck event loads nothing.
 */
package com.elnoza.activity;

import android.widget.CompoundButton;

class TabOneCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final WeiLiBaoWebActivity activity;

	TabOneCheckListener(final WeiLiBaoWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.webView.loadUrl(activity.listUrl + "1");
		}
	}
}
