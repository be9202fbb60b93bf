package com.zalravel.android.simple.app;

import android.graphics.Color;

/**
 * Colour scheme shared by the pages, set per broker in the AppSession constructor. The class must
 * stay at com.zalravel.android.simple.app.Pub: AppSession looks it up by this name.
 */
public class Pub {
	public static int upColor = Color.rgb(255, 0, 0);
	public static int downColor = Color.rgb(0, 153, 0);
	public static int backgroundColor = Color.BLACK;
	public static int listBackgroundColor = Color.BLACK;
	public static int textColor = Color.WHITE;
	public static int labelTextColor = Color.LTGRAY;
	public static int gridLineColor = Color.DKGRAY;
	public static int titleBarColor = Color.rgb(30, 30, 30);
	public static int toolbarColor = Color.rgb(30, 30, 30);
	public static int focusColor = Color.rgb(255, 160, 0);
	public static int highlightColor = Color.rgb(255, 160, 0);
	public static int borderColor = Color.GRAY;

	public static String getPackagePrefix() {
		return "com.zalravel";
	}

	public static boolean isEmpty(String text) {
		return text == null || text.length() <= 0;
	}

	public static String[] split(String text, String separator) {
		if (isEmpty(text)) {
			return new String[0];
		}
		java.util.Vector<String> parts = new java.util.Vector<String>();
		int start = 0;
		int index;
		while ((index = text.indexOf(separator, start)) >= 0) {
			parts.add(text.substring(start, index));
			start = index + separator.length();
		}
		if (start < text.length()) {
			parts.add(text.substring(start));
		}
		return parts.toArray(new String[parts.size()]);
	}
}
