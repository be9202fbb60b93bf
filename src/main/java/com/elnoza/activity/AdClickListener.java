/*
 * Handles a tap on the ad image by stopping the countdown timer, opening WebByTztZZActivity on the
 * activity's adLinkUrl, and then finishing the ad screen.
 */
package com.elnoza.activity;

import android.content.Intent;
import android.view.View;

//广告图片点击监听类
class AdClickListener implements View.OnClickListener {

	private final AdActivity activity;

	AdClickListener(final AdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The timer is cancelled first so that no more countdown ticks run once this screen hands
		// off to the ad page.
		if (null != activity.timer) {
			activity.timer.cancel();
			activity.timer = null;
		}

		// 广告位跳转
		Intent intent = new Intent(activity, WebByTztZZActivity.class);
		intent.putExtra("url", activity.adLinkUrl);
		activity.startActivity(intent);
		activity.finish();
	}
}
