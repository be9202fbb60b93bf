/*
 * Stands in for com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache of the obfuscated
 * Universal Image Loader: is the served UIL 1.9.5 one.
 */
package com.c.a.a.a.a;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;

import java.io.File;

public class b extends UnlimitedDiskCache {

	public b(File cacheDir) {
		super(cacheDir);
	}
}
