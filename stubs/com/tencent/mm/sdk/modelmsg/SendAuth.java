// Stand-in for the WeChat open SDK's com.tencent.mm.sdk.modelmsg.SendAuth: the WeChat sign-in request and its
// answer (an authorization code and the request's state).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

	public static final int TYPE = 1;

	private SendAuth() {
	}

	public static class Req extends BaseReq {

		public String scope;
		public String state;

		@Override
		public int getType() {
			return TYPE;
		}
	}

	public static class Resp extends BaseResp {

		public String code;
		public String state;

		@Override
		public int getType() {
			return TYPE;
		}
	}
}
