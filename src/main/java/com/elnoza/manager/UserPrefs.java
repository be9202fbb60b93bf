/*
 * Stores the user's profile, login data and app flags in the app's default SharedPreferences, one
 * key per value, with each setter committing at once. Booleans are saved as ints 1 and 0, and the
 * sex and social-account fields use "0" both as the default and in place of empty input.
 */
package com.elnoza.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class UserPrefs {// app设置项

	/**
	 * Public, so callers can read or write keys directly without the helpers below.
	 */
	public SharedPreferences prefs;
	private final String keyIsFirst = "isfirst";
	private final String keyUserId = "user_id";
	private final String keyMobile = "mobile";
	private final String keyUserName = "user_name";
	private final String keyPassword = "password";
	private final String keySex = "sex";
	private final String keyWeixin = "weixin";
	private final String keyQq = "qq";
	private final String keyWeibo = "Weibo";
	private final String keyQqImagePath = "qq_imagepath";
	private final String keyToken = "token";
	private final String keyChannel = "channel";
	private final String keyChannelId = "channelId";
	private final String keyUserStockList = "userstocklist";
	private final String keyReferrerId = "referrer_id";
	private final String keyAgent = "agent";
	private final String keyLogin = "login";
	/**
	 * Key under which getRawValue and setRawValue store an unstructured string.
	 */
	private final String defaultKey = "";

	public UserPrefs(Context ctx) {
		prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
	}

	/**
	 * Booleans are stored as ints; any nonzero stored value reads back as true.
	 */
	private boolean toBoolean(int val) {
		return val != 0;
	}

	private int toInt(boolean val) {
		return val ? 1 : 0;
	}

	// 获取默认键下的原始数据
	public String getRawValue() {
		return prefs.getString(defaultKey, "");
	}

	// 设置原始数据
	public void setRawValue(String s) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(defaultKey, s);
		// commit writes synchronously on the calling thread; no setter in this class checks its
		// boolean result.
		editor.commit();
	}

	// 设置首次运行
	public void setFirstLaunch(boolean val) {
		SharedPreferences.Editor editor = prefs.edit();
		// Stored as 1 or 0 via toInt, which isFirst reads back with a default of 1, so a fresh
		// install reports true until this is called with false.
		editor.putInt(keyIsFirst, toInt(val));
		editor.commit();
	}

	// 获取QQ头像路径
	public String getImagePath() {
		return prefs.getString(keyQqImagePath, "");
	}

	// 设置QQ头像路径
	public void setImagePath(String s) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(keyQqImagePath, s);
		editor.commit();
	}

	// 获取用户名称
	public String getUserName() {
		return prefs.getString(keyUserName, "");
	}

	// 设置用户名称
	public void setUserName(String s) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(keyUserName, s);
		editor.commit();
	}

	// 获取手机号码
	public String getMobile() {
		return prefs.getString(keyMobile, "");
	}

	// 设置密码
	public void setPassword(String s) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(keyPassword, s);
		editor.commit();
	}

	// 获取用户ID
	public String getUserId() {
		return prefs.getString(keyUserId, "");
	}

	// 设置手机号码
	public void setMobile(String s) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(keyMobile, s);
		editor.commit();
	}

	// 获取用户性别（默认为0）
	public String getSex() {
		return prefs.getString(keySex, "0");
	}

	// 设置用户ID
	public void setUserId(String s) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(keyUserId, s);
		editor.commit();
	}

	// 获取微信（默认为0）
	public String getWeixin() {
		return prefs.getString(keyWeixin, "0");
	}

	// 设置用户性别（为空时设为0）
	public void setSex(String s) {
		SharedPreferences.Editor editor = prefs.edit();
		// Null and "" both become "0", matching the getter's default, so a value written here is
		// never empty.
		if (s != null && !s.equals(""))
			editor.putString(keySex, s);
		else
			editor.putString(keySex, "0");
		editor.commit();
	}

	// 获取QQ（默认为0）
	public String getQq() {
		return prefs.getString(keyQq, "0");
	}

	// 设置微信（为空时设为0）
	public void setWeixin(String s) {
		SharedPreferences.Editor editor = prefs.edit();
		// Same rule as setSex: empty or null input is saved as "0", which is also what getWeixin
		// returns when nothing is stored.
		if (s != null && !s.equals(""))
			editor.putString(keyWeixin, s);
		else
			editor.putString(keyWeixin, "0");
		editor.commit();
	}

	// 获取微博（默认为0）
	public String getWeibo() {
		return prefs.getString(keyWeibo, "0");
	}

	// 设置QQ（为空时设为0）
	public void setQq(String s) {
		SharedPreferences.Editor editor = prefs.edit();
		// Empty or null input becomes "0", matching getQq's default.
		if (s != null && !s.equals(""))
			editor.putString(keyQq, s);
		else
			editor.putString(keyQq, "0");
		editor.commit();
	}

	// 设置微博（为空时设为0）
	public void setWeibo(String s) {
		SharedPreferences.Editor editor = prefs.edit();
		// Empty or null input is stored as "0", the same as getWeibo's default.
		if (s != null && !s.equals(""))
			editor.putString(keyWeibo, s);
		else
			editor.putString(keyWeibo, "0");
		editor.commit();
	}

	// 是否首次运行(默认:真)
	public boolean isFirst() {
		// Reads the int written by setFirstLaunch; when nothing is stored, the default 1 converts
		// to true.
		return toBoolean(prefs.getInt(keyIsFirst, 1));
	}

	// 获取用户token
	public String getToken() {
		return prefs.getString(keyToken, "");
	}

	// 设置用户token
	public void setToken(String s) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(keyToken, s);
		editor.commit();
	}

	// 获取频道ID
	public String getChannelId() {
		return prefs.getString(keyChannelId, "");
	}

	

	// 设置频道ID
	public void setChannelId(String s) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(keyChannelId, s);
		editor.commit();
	}

	// 设置推荐人ID
	public void setReferrerId(String s) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(keyReferrerId, s);
		editor.commit();
	}

	// 获取开户渠道代码
	public String getAgent() {
		return prefs.getString(keyAgent, "");
	}

	// 设置开户渠道代码
	public void setAgent(String s) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(keyAgent, s);
		editor.commit();
	}

	// 设置登录状态
	public void setLogin(boolean val) {
		SharedPreferences.Editor editor = prefs.edit();
		// Saved as an int 1 or 0 like the first-launch flag, so a reader must use getInt rather
		// than getBoolean.
		editor.putInt(keyLogin, toInt(val));
		editor.commit();
	}

}
