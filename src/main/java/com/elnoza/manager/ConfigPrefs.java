/*
 * Static helpers that read and write the private "config" SharedPreferences file; each call
 * fetches the file again from the given context and stores it in a shared static field.
 */
package com.elnoza.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigPrefs {

	private static SharedPreferences prefs;
	private static final String defaultName = "";

	public static String getString(Context context, String key) {
		prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		return prefs.getString(key, defaultName);
	}

	public static void putValue(Context context, String key, Object value) {
		prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = prefs.edit();
		// Only String, Integer and Boolean values are written; any other type, or null, adds
		// nothing, yet commit still runs.
		if (value instanceof String)
			e.putString(key, value.toString());
		else if (value instanceof Integer)
			e.putInt(key, (Integer) value);
		else if (value instanceof Boolean)
			e.putBoolean(key, (Boolean) value);

		e.commit();
	}

	public static boolean getBoolean(Context context, String key) {
		prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		return prefs.getBoolean(key, false);
	}

}
