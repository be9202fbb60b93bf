// Stand-in for the Thinkive framework's com.android.thinkive.framework.network.RequestBean: the address and the
// parameters of one request.
package com.android.thinkive.framework.network;

import java.util.HashMap;

public class RequestBean {

	private String urlName;
	private HashMap<String, String> param = new HashMap<String, String>();

	public void setUrlName(String urlName) {
		this.urlName = urlName;
	}

	public HashMap<String, String> getParam() {
		return param;
	}

	public void setParam(HashMap<String, String> param) {
		this.param = param;
	}
}
