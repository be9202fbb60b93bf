/*
 * Opens AboutWebActivity when clicked, passing a page bundled in the app's assets as "url" and its
 * heading as "title", so no network fetch is needed.
 */
package com.elnoza.activity;

import android.content.Intent;
import android.view.View;

class AboutProtocolClickListener implements View.OnClickListener {

	private final AboutActivity activity;

	AboutProtocolClickListener(final AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AboutWebActivity.class);
		intent.putExtra("url", "file:///android_asset/tzt_duty.html");
		intent.putExtra("title", "软件许可及服务协议");
		activity.startActivity(intent);
	}
}
