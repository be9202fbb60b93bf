package com.zalravel.android.simple.tool.web;

import java.util.Hashtable;

/** Values the current web page declares about itself (its GoBackOnLoad title). */
public class TztWebPageInfo {

	private static final Hashtable<String, String> values = new Hashtable<String, String>();

	public static void SetValue(String key, String value) {
		if (key == null)
			return;
		if (value == null)
			values.remove(key);
		else
			values.put(key, value);
	}
}
