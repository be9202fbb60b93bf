// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.api.share.IWeiboHandler: the app's receiver of Weibo's
// answers.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

	interface Response {
		void onResponse(BaseResponse response);
	}
}
