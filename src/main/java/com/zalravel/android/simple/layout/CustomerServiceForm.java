/*
 * Drives the online customer-service page, code 1545, through the request cycle of its base form.
 * createReq chooses action 221 or 222 from pageState.mode and sends it. setData routes each
 * outgoing request by action to a helper that applies the default code. getData parses replies to
 * 222 into grid rows and then starts a poll timer if none runs. The constructor may start a slower
 * timer at ten times the refresh interval, and it sets the title and loads the button configs.
 */
package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.tool.Logger;

import java.util.ArrayList;

public class CustomerServiceForm extends BaseForm {
   
    
    public CustomerServiceForm(Activity activity, View v, int code,PageRect rect) {
        super(activity, v, code,rect);
        this.pageState.mode = 1;
        this.pageState.code = code;
        // The first timer starts only when no poll task exists and the page code is a free
        // function. Its period is ten refresh intervals, so with an interval of 3 it would be 30.
        if (this.pollTask == null && AppSession.isFreeFunction(this.pageState.code)) {
            this.startPollTimer(this, this.appState.refreshInterval * 10);
        }
        this.setTitle();
        this.loadButtonConfigs();
    }
    
    /**
     * Applies the default code to an outgoing poll request. Any exception is logged with its stack
     * trace and not rethrown, so one failed send does not end the request cycle.
     */
    private byte[] sendPollRequest(final TztRequest req) {
        try {
            req.sendWithDefaultCode();
        }
        catch (Exception e) {
            Logger.log("error", Log.getStackTraceString(e));
        }
        return null;
    }
    
    /**
     * Same handling as sendPollRequest, used for action 221.
     */
    private byte[] sendChatRequest(final TztRequest req) {
        try {
            req.sendWithDefaultCode();
        }
        catch (Exception e) {
            Logger.log("error", Log.getStackTraceString(e));
        }
        return null;
    }
    
    /**
     * Sends only when shouldInterceptKey returns false. The sending flag is raised before
     * prepareRequest, and page codes other than 1545 send nothing.
     */
    @Override
    public void createReq(final boolean isAuto) {
        if (!this.appState.shouldInterceptKey(this.pageState.code, isAuto, this.appState.getViewGroup(this.hostView))) {
            this.sending = true;
            TztRequest req = null;
            this.prepareRequest();
            switch (this.pageState.code) {
                case 1545: {
                    // Mode 1 picks action 221 and any other mode picks 222. The constructor and
                    // parseGridReply both set mode to 1.
                    if (this.pageState.mode == 1) {
                        req = new TztRequest(221, 0, this);
                        break;
                    }
                    req = new TztRequest(222, 0, this);
                    break;
                }
            }
            if (req != null) {
                // Automatic refreshes are marked silent. Requests the user starts are not.
                req.silent = isAuto;
                req.sendRequest();
            }
        }
    }
    
    @Override
    public synchronized void getData(final TztRequest req) {
        // Only replies to action 222 are parsed. Any other action still goes through the timer
        // check and setPendingRequest below.
        switch (req.action) {
            case 222: {
                this.parseGridReply(req);
                break;
            }
        }
        // A poll timer at the normal interval starts here only while clientConfig is disabled and
        // no task runs yet. When clientConfig is enabled, only the constructor can have started
        // one.
        if (this.pollTask == null && !AppSession.clientConfig.enabled && AppSession.isFreeFunction(this.pageState.code)) {
            this.startPollTimer(this, this.appState.refreshInterval);
        }
        this.setPendingRequest(req);
    }
    
    protected boolean parseGridReply(final TztRequest req) {
        // Each parsed reply resets mode to 1 and takes MaxCount from the response. Grid text is
        // applied only when present.
        this.pageState.mode = 1;
        this.pageState.maxCount = req.responseData.getInt("MaxCount");
        final String grid = req.responseData.getString("Grid");
        if (grid != null) {
            this.applyGridText(grid, req);
            if (this.pageState.rowsA != null && this.pageState.rowsA.size() > 0) {
                final ArrayList<String> temp = this.pageState.rowsA;
                this.pageState.rowsA = this.pageState.rowsB;
                this.pageState.rowsB = temp;
                final ArrayList<String> temp_headers = this.pageState.headerRows;
                this.pageState.headerRows = this.pageState.rowsB;
                this.pageState.rowsB = temp_headers;
            }
        }
        return true;
    }
    
    @Override
    public byte[] setData(final TztRequest req) {
        byte[] ret = null;
        // Actions other than 221 and 222 get no processing here, and the method returns null for
        // them.
        switch (req.action) {
            case 221: {
                ret = this.sendChatRequest(req);
                break;
            }
            case 222: {
                ret = this.sendPollRequest(req);
                break;
            }
        }
        return ret;
    }
    
    @Override
    public void setTitle() {
        // The title is handled only when clientConfig is enabled. A fallback title is filled in
        // only for code 1545 and only when the current title is null or empty, and then the title
        // is redrawn.
        if (AppSession.clientConfig.enabled) {
            if (this.pageState.title == null || this.pageState.title.equals("")) {
                switch (this.pageState.code) {
                    case 1545: {
                        this.pageState.title = "\u5728\u7ebf\u5ba2\u670d";
                        break;
                    }
                }
            }
            this.refreshTitle();
        }
    }
   
}
