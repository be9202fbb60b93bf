package com.elnoza.manager;

import android.content.Intent;

import com.elnoza.activity.LoginActivity;
import com.zalravel.android.simple.app.AppSession;

/**
 * 需要登录的功能入口检查
 */
public class LoginGuard {

	/**
	 * 未登录时打开登录界面
	 * @return true 需要登录（已打开登录界面），false 已登录
	 */
	public static boolean checkNeedLogin() {
		if (AppSession.accountKey == null || AppSession.accountKey.equals("")) {
			AppSession.activity.startActivity(new Intent(AppSession.activity, LoginActivity.class));
			return true;
		}
		return false;
	}
}
