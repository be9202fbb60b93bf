/*
 * Applies WeiLiBaoActivity's background results on the UI thread, keyed by message.what. Message 0
 * shows the time strings, 1 resets the order form, 2 shows the volume and quotes, 3 reports an
 * error, and 4 ends loading. Values outside 0 to 4 do nothing.
 */
package com.elnoza.activity;

import android.os.Handler;
import android.os.Message;

import com.weldevel.view.PromptDialog;

class WeiLiBaoHandler extends Handler {
    final WeiLiBaoActivity activity;

    WeiLiBaoHandler(WeiLiBaoActivity weilibaoactivity) {
        super();
        this.activity = weilibaoactivity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // The three time strings must already be set on the activity before message 0 is
                // posted.
                activity.loanTv.setText(activity.borrowTimeStr);
                activity.usableTv.setText(activity.usableTimeStr);
                activity.kequTv.setText(activity.withdrawTimeStr);
                return;

            case 1:
                // The reset clears the amount, sets the rate to contactId, shows bankVolume as the
                // hint, and zeroes both the income and moneyAmount. With moneyAmount at zero, the
                // click listener skips recomputing income until a new amount is entered.
                activity.firstLoad = false;
                activity.moneyEt.setText("");
                activity.rateEt.setText(activity.contactId);
                activity.moneyEt.setHint((new StringBuilder("可买:")).append(
                        activity.bankVolume).toString());
                activity.incomeTv.setText("0.00");
                activity.moneyAmount = Integer.valueOf(0);
                return;

            case 2:
                activity.amountTv.setText(activity.bankVolume);
                // Quote rows are refreshed only when entrustFields has at least one entry.
                if (activity.entrustFields.length > 0) {
                    activity.refreshQuoteViews();
                }
                return;

            case 3:
                activity.dismissProgressDialog();
                (new PromptDialog(WeiLiBaoActivity.context, activity.errorMsg, 1)).show();
                // For error code -204007 the periodic refresh is stopped, by cancelling and
                // clearing the task and the timer, before the screen closes.
                if (activity.errorCode == -204007) {
                    if (activity.refreshTask != null) {
                        activity.refreshTask.cancel();
                        activity.refreshTask = null;
                    }
                    if (activity.refreshTimer != null) {
                        activity.refreshTimer.cancel();
                    }
                    if (activity.refreshTimer != null) {
                        activity.refreshTimer.cancel();
                        activity.refreshTimer = null;
                    }
                    activity.finish();
                }
                // falls through to reset the loading state
            case 4:
                // Resets firstLoad and ready so another load can start; case 3 also reaches this.
                activity.firstLoad = true;
                activity.dismissProgressDialog();
                activity.ready = true;
                activity.ready = true;
                break;
        }
    }
}
