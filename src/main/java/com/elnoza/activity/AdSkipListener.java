package com.elnoza.activity;

import android.content.Intent;
import android.view.View;

import com.zalravel.android.simple.app.AppSession;

//点击跳过文字监听类
class AdSkipListener implements View.OnClickListener {

	private final AdActivity activity;

	AdSkipListener(final AdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Same exit rule as the countdown reaching zero: login opens without an account key; the ad
		// screen finishes either way.
		if ("".equals(AppSession.accountKey)){
			activity.startActivity(new Intent(activity, LoginActivity.class));
		}
		activity.finish();
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
