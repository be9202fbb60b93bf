/*
 * Fetches the user profile for the token's uid, using the activity's app key and token, and
 * reports the result to a new WeiboUserInfoListener.
 */
package com.elnoza.activity;

import com.elnoza.news.UserInfoFetcher;

class UserInfoRunnable implements Runnable {

	private final LoginActivity.WeiboAuthCallback holder;

	UserInfoRunnable(final LoginActivity.WeiboAuthCallback holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		UserInfoFetcher uf = new UserInfoFetcher(holder.activity,
				holder.activity.weiboAppKey, holder.activity.oauthToken);
		// getUid must be a decimal string, or Long.valueOf throws.
		uf.fetch(Long.valueOf(holder.activity.oauthToken.getUid()), holder.activity.new WeiboUserInfoListener());
	}
}
