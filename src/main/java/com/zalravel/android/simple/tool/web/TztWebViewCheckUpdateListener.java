package com.zalravel.android.simple.tool.web;

import TztNetWork.NetRequest;
import TztNetWork.UpdateResult;

import org.json.JSONObject;

/**
 * 功能：针对检查更新进行定制
 */
public interface TztWebViewCheckUpdateListener {

	/**
	 * 功能：检查更新完毕后调用
	 * @param request 更新的请求类
	 * @param aUpdateResult 更新后的结果 
	 * @param jContent 	  返回的数据
	 */
	public void OnCheckUpdateFinish(NetRequest request,UpdateResult aUpdateResult,JSONObject jContent);
}
