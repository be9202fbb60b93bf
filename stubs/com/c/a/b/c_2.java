/*
 * Stands in for com.nostra13.universalimageloader.core.DisplayImageOptions (and its Builder, a_2) of the
 * obfuscated Universal Image Loader: builds and holds the served UIL 1.9.5 options.
 */
package com.c.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class c_2 {

	final DisplayImageOptions uil;

	c_2(DisplayImageOptions uil) {
		this.uil = uil;
	}

	public static class a_2 {

		private final DisplayImageOptions.Builder uil = new DisplayImageOptions.Builder();

		/** showImageOnLoading */
		public a_2 a(int imageRes) {
			uil.showImageOnLoading(imageRes);
			return this;
		}

		/** showImageForEmptyUri */
		public a_2 b(int imageRes) {
			uil.showImageForEmptyUri(imageRes);
			return this;
		}

		/** showImageOnFail */
		public a_2 c(int imageRes) {
			uil.showImageOnFail(imageRes);
			return this;
		}

		/** imageScaleType */
		public a_2 a(com.c.a.b.a.d scaleType) {
			uil.imageScaleType(scaleType.uil());
			return this;
		}

		/** cacheInMemory */
		public a_2 a(boolean cacheInMemory) {
			uil.cacheInMemory(cacheInMemory);
			return this;
		}

		/** cacheOnDisk */
		public a_2 b(boolean cacheOnDisk) {
			uil.cacheOnDisk(cacheOnDisk);
			return this;
		}

		/** bitmapConfig */
		public a_2 a(Bitmap.Config config) {
			uil.bitmapConfig(config);
			return this;
		}

		/** build */
		public c_2 a() {
			return new c_2(uil.build());
		}
	}
}
