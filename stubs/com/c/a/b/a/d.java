/*
 * Stands in for com.nostra13.universalimageloader.core.assist.ImageScaleType of the obfuscated Universal Image
 * Loader: names the served UIL 1.9.5 value.
 */
package com.c.a.b.a;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public enum d {
	IN_SAMPLE_INT(ImageScaleType.IN_SAMPLE_INT);

	private final ImageScaleType uil;

	d(ImageScaleType uil) {
		this.uil = uil;
	}

	public ImageScaleType uil() {
		return uil;
	}
}
