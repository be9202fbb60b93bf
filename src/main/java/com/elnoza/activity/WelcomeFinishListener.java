package com.elnoza.activity;

import android.view.View;

class WelcomeFinishListener implements View.OnClickListener {

	private final WelcomeActivity activity;

	WelcomeFinishListener(final WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes the welcome screen when the attached view is clicked.
		activity.finish();
	}
}
