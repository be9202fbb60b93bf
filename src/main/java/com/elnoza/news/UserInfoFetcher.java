package com.elnoza.news;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * 微博用户信息接口
 * 
 */
public class UserInfoFetcher extends WeiboRequestBase {
    // 用户信息接口地址
    private static final String userShowUrl = "https://api.weibo.com/2/users/show.json";

    public UserInfoFetcher(Context context, String appKey, Oauth2AccessToken accessToken) {
        super(context, appKey, accessToken);
    }

    /**
     * 根据用户ID获取用户信息
     * 
     * @param uid
     *            用户ID
     * @param listener
     *            异步请求回调接口
     */
    public void fetch(long uid, RequestListener listener) {
        WeiboParameters params = new WeiboParameters(appKey);
        params.put("uid", uid);
        sendRequest(userShowUrl, params, "GET", listener);
    }
}
