// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.api.ImageObject: an image shared to Weibo, held as JPEG
// bytes.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageObject extends BaseMediaObject {

	public byte[] imageData;

	public void setImageObject(Bitmap bitmap) {
		if (bitmap == null) {
			imageData = null;
			return;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		imageData = out.toByteArray();
	}

	@Override
	public String toString() {
		return "image " + (imageData != null ? imageData.length + " bytes" : "(none)");
	}
}
