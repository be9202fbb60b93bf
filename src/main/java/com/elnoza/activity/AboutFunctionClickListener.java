/*
 * Opens AboutWebActivity when clicked, passing a local HTTP page under the "url" extra and the
 * screen heading under "title"; the clicked view is not used.
 */
package com.elnoza.activity;

import android.content.Intent;
import android.view.View;

class AboutFunctionClickListener implements View.OnClickListener {

	private final AboutActivity activity;

	AboutFunctionClickListener(final AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AboutWebActivity.class);
		intent.putExtra("url",
				"http://127.0.0.1:8888/wzq/my_wzq_func_intro.html");
		intent.putExtra("title", "功能介绍");
		activity.startActivity(intent);
	}
}
