package com.elnoza.activity;

import android.view.View;

import com.zalravel.android.simple.app.MainActivity;

class WelcomeFinishListener implements View.OnClickListener {

	private final WelcomeActivity activity;

	WelcomeFinishListener(final WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The guide is shown once: closing it clears the first-run flag, so login is required next.
		MainActivity.pre.setFirstLaunch(false);
		activity.finish();
	}
}
