/*
 * Opens WeiLiBaoIntroduceActivity when clicked and does not finish the web screen, which stays on
 * the back stack.
 */
package com.elnoza.activity;

import android.content.Intent;
import android.view.View;

class OpenIntroduceListener implements View.OnClickListener {

	private final WeiLiBaoWebActivity activity;

	OpenIntroduceListener(final WeiLiBaoWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, WeiLiBaoIntroduceActivity.class));
	}
}
