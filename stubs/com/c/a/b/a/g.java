/*
 * Stands in for com.nostra13.universalimageloader.core.assist.QueueProcessingType of the obfuscated Universal
 * Image Loader: names the served UIL 1.9.5 value.
 */
package com.c.a.b.a;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public enum g {
	LIFO(QueueProcessingType.LIFO);

	private final QueueProcessingType uil;

	g(QueueProcessingType uil) {
		this.uil = uil;
	}

	public QueueProcessingType uil() {
		return uil;
	}
}
