package com.zalravel.android.simple.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalravel.android.simple.app.AppUtils;

/** A bitmap from the app's drawables (by id or name), optionally scaled to a size. */
public class BitmapHolder {

	public Bitmap bitmap;

	public BitmapHolder(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public BitmapHolder(Context context, int resId) {
		if (context != null && resId != 0)
			bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
	}

	public BitmapHolder(Context context, String name) {
		this(context, AppUtils.getDrawableId(context, name));
	}

	/** Scaled to a size x size square. */
	public BitmapHolder(Context context, int resId, int size) {
		this(context, resId);
		scale(size, size);
	}

	public BitmapHolder(Context context, int resId, int width, int height) {
		this(context, resId);
		scale(width, height);
	}

	public boolean isEmpty() {
		return bitmap == null;
	}

	public boolean isRecycled() {
		return bitmap == null || bitmap.isRecycled();
	}

	public int getWidth() {
		return bitmap == null ? 0 : bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap == null ? 0 : bitmap.getHeight();
	}

	public void scale(int width, int height) {
		if (bitmap == null || width <= 0 || height <= 0)
			return;
		if (bitmap.getWidth() != width || bitmap.getHeight() != height)
			bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	public void resize(int width, int height) {
		scale(width, height);
	}
}
