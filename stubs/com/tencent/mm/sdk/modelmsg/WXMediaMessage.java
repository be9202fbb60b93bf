// Stand-in for the WeChat open SDK's com.tencent.mm.sdk.modelmsg.WXMediaMessage: the shared media object and its
// thumbnail.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

	public interface IMediaObject {
	}

	public IMediaObject mediaObject;
	public byte[] thumbData;
}
