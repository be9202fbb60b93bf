/*
 * Handles page-type actions from WeiBankOpenResultFActivity's web view. A "url" parameter takes
 * priority and opens WeiBankShowProtocolActivity with that url. Without one, 58011 closes the
 * activity and 58012 asks for the counter permissions again; other types do nothing. All callbacks
 * return false.
 */
package com.elnoza.activity;

import android.content.Intent;

import com.zalravel.android.simple.tool.web.TztWebViewClientUrlDealListener;

import java.util.Map;

class WeiBankUrlDealListener implements TztWebViewClientUrlDealListener {
    final WeiBankOpenResultFActivity activity;

    WeiBankUrlDealListener(WeiBankOpenResultFActivity webbankopenresultfactivity) {
        super();
        this.activity = webbankopenresultfactivity;
    }

    public boolean OnActionCall(String s, Map map) {
        return false;
    }

    public boolean OnActionPageType(int i, String s, Map map) {
        String s1 = (String) map.get("url");
        if (s1 != null) {
            // This branch starts the new activity from the static activityInstance, which must be
            // set, and ignores the action type.
            WeiBankOpenResultFActivity.activityInstance
                    .startActivity(new Intent(WeiBankOpenResultFActivity.activityInstance,
                            WeiBankShowProtocolActivity.class).putExtra("url", s1));
        } else if (i == 58011) {
            activity.finish();
        } else if (i == 58012) {
            WeiBankOpenResultFActivity.reqOpenCounterPermissions();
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
