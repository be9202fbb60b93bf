/*
 * Closes the WeiLiBao screen on any click of the view it is attached to.
 */
package com.elnoza.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	private final WeiLiBaoActivity activity;

	FinishClickListener(final WeiLiBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
