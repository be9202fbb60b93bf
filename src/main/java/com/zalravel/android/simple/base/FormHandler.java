package com.zalravel.android.simple.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.ViewGroupBase;

/**
 * Runs a FormBase's UI work on the main thread: messages, dialogs, page changes and going back.
 */
class FormHandler extends Handler {
    static final int SHOW_MESSAGE = 1;
    static final int SHOW_DIALOG = 2;
    static final int CHANGE_PAGE = 3;
    static final int GO_BACK = 4;

    final FormBase owner;

    FormHandler(FormBase owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewGroupBase group = owner.hostView == null ? null : AppSession.getInstance().asViewGroup(owner.hostView);
        switch (msg.what) {
            case SHOW_MESSAGE:
                if (owner.pendingMessage != null && owner.pendingMessage.length() > 0) {
                    Toast.makeText(owner.getContext(), owner.pendingMessage, Toast.LENGTH_SHORT).show();
                }
                break;
            case SHOW_DIALOG:
                if (owner.dialogInfo != null) {
                    owner.dialogInfo.show(owner.getContext(), owner);
                }
                break;
            case CHANGE_PAGE:
                if (group != null) {
                    group.onViewAction(owner.pageState, owner.hostView, owner.nextPageType, "", true,
                            owner.nextPageRefresh);
                }
                break;
            case GO_BACK:
                if (group != null) {
                    group.actionHandler.goBack(-1, "");
                }
                break;
            default:
                break;
        }
    }
}
