/*
 * Stands in for com.nostra13.universalimageloader.utils.StorageUtils of the obfuscated Universal Image Loader
 * ("com.c.a") that MainApplication.initImageLoader was written against; hands on to the served UIL 1.9.5.
 */
package com.c.a.c;

import android.content.Context;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public final class f {

	private f() {
	}

	/** getOwnCacheDirectory */
	public static File a(Context context, String cacheDir) {
		return StorageUtils.getOwnCacheDirectory(context, cacheDir);
	}
}
