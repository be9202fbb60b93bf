/*
 * Stands in for com.nostra13.universalimageloader.core.ImageLoaderConfiguration (and its Builder, a_2) of the
 * obfuscated Universal Image Loader: builds and holds the served UIL 1.9.5 configuration.
 */
package com.c.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public final class e_2 {

	final ImageLoaderConfiguration uil;

	e_2(ImageLoaderConfiguration uil) {
		this.uil = uil;
	}

	public static class a_2 {

		private final ImageLoaderConfiguration.Builder uil;

		public a_2(Context context) {
			uil = new ImageLoaderConfiguration.Builder(context);
		}

		/** threadPriority */
		public a_2 a(int threadPriority) {
			uil.threadPriority(threadPriority);
			return this;
		}

		/** denyCacheImageMultipleSizesInMemory */
		public a_2 a() {
			uil.denyCacheImageMultipleSizesInMemory();
			return this;
		}

		/** diskCache */
		public a_2 a(com.c.a.a.a.a.b diskCache) {
			uil.diskCache(diskCache);
			return this;
		}

		/** diskCacheFileCount */
		public a_2 b(int maxFileCount) {
			uil.diskCacheFileCount(maxFileCount);
			return this;
		}

		/** defaultDisplayImageOptions */
		public a_2 a(c_2 options) {
			uil.defaultDisplayImageOptions(options.uil);
			return this;
		}

		/** diskCacheFileNameGenerator */
		public a_2 a(com.c.a.a.a.b.c fileNameGenerator) {
			uil.diskCacheFileNameGenerator(fileNameGenerator);
			return this;
		}

		/** tasksProcessingOrder */
		public a_2 a(com.c.a.b.a.g order) {
			uil.tasksProcessingOrder(order.uil());
			return this;
		}

		/** build */
		public e_2 b() {
			return new e_2(uil.build());
		}
	}
}
