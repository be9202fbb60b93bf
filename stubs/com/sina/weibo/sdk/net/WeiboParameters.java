// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.net.WeiboParameters: the named parameters of a Weibo open
// API call.
package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;

public class WeiboParameters {

	private final String appKey;
	private final LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();

	public WeiboParameters(String appKey) {
		this.appKey = appKey;
	}

	public String getAppKey() {
		return appKey;
	}

	public void put(String key, String value) {
		params.put(key, value);
	}

	public void put(String key, long value) {
		params.put(key, String.valueOf(value));
	}

	public Object get(String key) {
		return params.get(key);
	}

	@Override
	public String toString() {
		return params.toString();
	}
}
