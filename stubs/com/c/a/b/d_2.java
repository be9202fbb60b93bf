/*
 * Stands in for com.nostra13.universalimageloader.core.ImageLoader of the obfuscated Universal Image Loader:
 * hands on to the served UIL 1.9.5 singleton, so the ImageLoader the app's views use is the one initialised.
 */
package com.c.a.b;

import com.nostra13.universalimageloader.core.ImageLoader;

public final class d_2 {

	private static final d_2 INSTANCE = new d_2();

	private d_2() {
	}

	/** getInstance */
	public static d_2 a() {
		return INSTANCE;
	}

	/** init */
	public void a(e_2 configuration) {
		ImageLoader.getInstance().init(configuration.uil);
	}
}
