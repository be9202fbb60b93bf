package com.zalravel.android.simple.tool;

import java.io.File;

import android.content.Context;

/** Clears the app's caches (web action 10074 with clearall=1). */
public class CacheUtil {

	/** Empties the internal and external cache folders. */
	public static void clearAll(Context context) {
		if (context == null)
			return;
		clear(context.getCacheDir());
		clear(context.getExternalCacheDir());
	}

	private static void clear(File dir) {
		if (dir == null)
			return;
		File[] files = dir.listFiles();
		if (files == null)
			return;
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory())
				clear(files[i]);
			files[i].delete();
		}
	}
}
