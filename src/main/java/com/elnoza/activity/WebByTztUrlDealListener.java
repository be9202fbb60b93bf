/*
 * Handles page-type actions from WebByTztZZActivity's web view. The action's "url" parameter is
 * stored in activity.url first, even when it is empty or null. With a non-empty url, type 58007
 * calls requestUserInfo and any other type posts message 0 so the handler loads the url. With no
 * url, type 10430 finishes the activity.
 */
package com.elnoza.activity;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.tool.web.TztWebViewClientUrlDealListener;

import java.util.Map;

class WebByTztUrlDealListener implements TztWebViewClientUrlDealListener {
    final WebByTztZZActivity activity;

    WebByTztUrlDealListener(WebByTztZZActivity webbytztzzactivity) {
        this.activity = webbytztzzactivity;
    }

    public boolean OnActionCall(String s, Map map) {
        return false;
    }

    public boolean OnActionPageType(int i, String s, Map s2) {
        activity.url = (String) s2.get("url");
        if (!AppUtils
                .isEmpty(activity.url)) {
            if (i == 58007) {
                activity.requestUserInfo();
            } else {
                activity.handler
                        .sendEmptyMessage(0);
            }
        } else if (i == 10430) {
            activity.finish();
        }
        return false;
    }

    public boolean OnActionStock(String s, String s1) {
        return false;
    }

    public boolean OnFinishCurrentView() {
        return false;
    }

    public boolean OnLoadingUrl(String s, Map map) {
        return false;
    }

    public boolean OnReturenBack() {
        return false;
    }
}
