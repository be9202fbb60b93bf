/*
 * Closes the WeiLiBao introduction screen when the view it listens to is clicked.
 */
package com.elnoza.activity;

import android.view.View;

class IntroduceFinishListener implements View.OnClickListener {

	private final WeiLiBaoIntroduceActivity activity;

	IntroduceFinishListener(final WeiLiBaoIntroduceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
