// Stand-in for the Thinkive framework's com.android.thinkive.framework.compatible.Parameter: the named request
// parameters of a task.
package com.android.thinkive.framework.compatible;

import java.util.HashMap;

public class Parameter {

	private final HashMap<String, String> params = new HashMap<String, String>();

	public void addParameter(String name, String value) {
		params.put(name, value);
	}

	public HashMap<String, String> getParams() {
		return params;
	}
}
