/*
 * Base for Weibo API requests: subclasses hold the app key, access token and context, and call
 * sendRequest, which checks its arguments, adds the token to the parameters and runs the call
 * asynchronously through the SDK, reporting to the listener.
 */
package com.elnoza.news;

import android.content.Context;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.sina.weibo.sdk.utils.LogUtil;

/**
 * 微博请求基类
 * 
 */
public abstract class WeiboRequestBase {
    // 日志的Tag
    private static final String logTag = WeiboRequestBase.class.getName();

    /** access_token */
    protected Oauth2AccessToken accessToken;

    /** App Key */
    protected String appKey;

    /** Context */
    protected Context context;

    /**
     * 构造函数
     * 
     * @param context
     *            Context
     * @param appKey
     *            App Key
     * @param accessToken
     *            accessToken
     */
    public WeiboRequestBase(Context context, String appKey, Oauth2AccessToken accessToken) {
        this.context = context;
        this.appKey = appKey;
        this.accessToken = accessToken;
    }

    /**
     * 发送请求
     * 
     * @param url
     *            API的URI
     * @param params
     *            API的参数
     * @param httpMethod
     *            请求方式
     * @param listener
     *            异步请求的请求结果回调接口
     */
    protected void sendRequest(String url, WeiboParameters params, String httpMethod, RequestListener listener) {
        // A missing token, URL, method, params or listener only logs an error and returns, so the
        // listener is never called in that case.
        if (null == accessToken || TextUtils.isEmpty(url) || null == params || TextUtils.isEmpty(httpMethod) || null == listener) {
            LogUtil.e(logTag, "Argument error!");
            return;
        }
        
        // Writes into the caller's params object, so reusing it later still carries this
        // access_token entry.
        params.put("access_token", accessToken.getToken());

        new AsyncWeiboRunner(context).requestAsync(url, params, httpMethod, listener);
    }
}
