package com.jalvirex.mobile.account.base;

/**
 * 云平台APP KEY鉴权的结果回调
 */
public interface PluginCallback {
	/** 鉴权通过并已启动开户界面 */
	void onSuccess();

	/** 鉴权失败 */
	void onFair();
}
