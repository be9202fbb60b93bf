package com.zalravel.android.simple.tool;

import android.content.Context;

/** BitmapHolder under the name the guide overlay uses. */
public class BitmapLoader extends BitmapHolder {

	public BitmapLoader(Context context, String name) {
		super(context, name);
	}
}
