package com.zalravel.android.simple.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.ViewGroupBase;

/**
 * Runs a PageLayout's UI work on the main thread. 0 redraws (and shows a pending message), 4 goes
 * back, 5 reports a layout change, 6 and 7 show and hide the sending state, 8 shows dialogInfo, 9
 * opens targetPage, 10 hands pendingRequest to onRequestDone, 13 shows the pending message; any
 * other code is a message code: the page gets it with pendingMessage, which is shown.
 */
class PageHandler extends Handler {
    final PageLayout owner;
    private ChoiceDialog shownDialog;

    PageHandler(PageLayout owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewGroupBase group = owner.hostView == null ? null : owner.appState.asViewGroup(owner.hostView);
        switch (msg.what) {
            case 0:
                owner.requestLayout();
                owner.invalidate();
                if (owner.hostView != null) {
                    owner.hostView.requestLayout();
                }
                showPendingMessage();
                break;
            case 4:
                if (group != null) {
                    group.actionHandler.goBack(-1, "");
                }
                break;
            case 5:
                owner.onLayoutChange();
                break;
            case 6:
                owner.showLoadingLayout();
                break;
            case 7:
                owner.hideLoadingLayout();
                break;
            case 8:
                if (owner.dialogInfo != null && owner.dialogInfo != shownDialog) { // one replaced before its message ran: the new one, once
                    shownDialog = owner.dialogInfo;
                    owner.dialogInfo.show(owner.getContext(), owner);
                }
                break;
            case 9:
                if (AppSession.clientConfig.phoneMode) {
                    if (group != null) {
                        group.onViewAction(owner.pageState, owner.hostView, owner.targetPage, "", true,
                                owner.forceRefresh);
                    }
                } else {
                    owner.dispatchAction(owner.targetPage, "", true);
                }
                break;
            case 10:
                owner.onRequestDone(owner.pendingRequest);
                break;
            case 13:
                showPendingMessage();
                break;
            default:
                owner.onPageMessage(msg.what, owner.pendingMessage);
                showPendingMessage();
                break;
        }
    }

    private void showPendingMessage() {
        String text = owner.pendingMessage;
        owner.pendingMessage = null;
        if (text != null && text.trim().length() > 0 && owner.getVisibility() == View.VISIBLE) {
            Toast.makeText(owner.getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
