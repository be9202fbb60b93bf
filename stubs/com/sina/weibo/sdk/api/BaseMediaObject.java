// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.api.BaseMediaObject: a media object of a Weibo share.
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
}
