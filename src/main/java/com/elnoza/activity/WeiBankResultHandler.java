/*
 * Handler for WeiBankOpenResultFActivity. Message 0 loads the local result page into the web view,
 * passing AppSession.selectedIndex as status and AppSession.sdkOpen as sdkopen. Message 1 shows a
 * two-button caution dialog with the activity's prompt. Other messages are ignored.
 */
package com.elnoza.activity;

import android.os.Handler;
import android.os.Message;

import com.weldevel.view.CautionDialog;
import com.zalravel.android.simple.app.AppSession;

class WeiBankResultHandler extends Handler {
    final WeiBankOpenResultFActivity activity;

    WeiBankResultHandler(WeiBankOpenResultFActivity webbankopenresultfactivity) {
        super();
        this.activity = webbankopenresultfactivity;
    }

    public void handleMessage(Message message) {
        CautionDialog cautiondialog;
        switch (message.what) {
            default:
                break;
            case 0:
                // For example, selectedIndex 2 and sdkOpen 1 give the query "?status=2&sdkopen=1".
                activity.webView
                        .loadUrl((new StringBuilder(
                                "http://127.0.0.1:8888/wzq/fx_t0_result.html?status="))
                                .append(
                                        AppSession.selectedIndex)
                                .append("&sdkopen=")
                                .append(
                                        AppSession.sdkOpen)
                                .toString());
                break;
            case 1:
                cautiondialog = new CautionDialog(activity, activity.prompt, "确定", "再试一次");
                cautiondialog.show();
                // The listener is attached after show(), and choices are delivered to
                // activity.listener.
                cautiondialog.setListener(activity.listener);
                break;
        }
    }
}
