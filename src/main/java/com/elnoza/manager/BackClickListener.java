/*
 * Closes the activity that owns the given title bar when the back view is clicked.
 */
package com.elnoza.manager;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final TitleBar titleBar;

	BackClickListener(TitleBar titleBar) {
		this.titleBar = titleBar;
	}

	@Override
	public void onClick(View v) {
		titleBar.activity.finish();
	}
}
