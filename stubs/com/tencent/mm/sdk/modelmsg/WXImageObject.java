// Stand-in for the WeChat open SDK's com.tencent.mm.sdk.modelmsg.WXImageObject: an image shared by its local path.
package com.tencent.mm.sdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {

	public String imagePath;

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	@Override
	public String toString() {
		return "image " + imagePath;
	}
}
