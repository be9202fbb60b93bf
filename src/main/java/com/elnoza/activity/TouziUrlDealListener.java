/*
 * Handles page-type actions that TOUZiWebMediaActivity's web view raises. Only page type 58022 is
 * acted on, by starting OpenMainActivity with the agent from MainActivity.pre. Any other type
 * shows a "function number undefined" toast. Every callback returns false.
 */
package com.elnoza.activity;

import android.content.Intent;
import android.widget.Toast;

import com.jalvirex.android.ui.OpenMainActivity;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.tool.web.TztWebViewClientUrlDealListener;

import java.util.Map;

class TouziUrlDealListener implements TztWebViewClientUrlDealListener {
    final TOUZiWebMediaActivity activity;

    TouziUrlDealListener(TOUZiWebMediaActivity touziwebmediaactivity) {
        this.activity = touziwebmediaactivity;
    }

    public boolean OnActionCall(String s, Map map) {
        return false;
    }

    public boolean OnActionPageType(int i, String s, Map map) {
        // 58022 opens the account opening flow
        if (i == 58022) {
            // The intent is built and started from the shared AppSession.activity, not this
            // listener's activity, so that static field must be set before this action fires.
            Intent intent = new Intent(AppSession.activity, OpenMainActivity.class);
            intent.putExtra("agent",
                    MainActivity.pre.getAgent());
            AppSession.activity.startActivity(intent);
        } else {
            Toast.makeText(this.activity, "功能号未定义", 0).show();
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
