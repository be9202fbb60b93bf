/*
 * Confirmation callback for TradeCodePage: onConfirm sends one non-silent request chosen by page
 * code, built with 7104 and an extra argument 1 for page 4091, or with 5014 for page 12318; other
 * page codes, and onDismiss, do nothing.
 */
package com.zalravel.android.simple.layout;

import com.zalravel.android.simple.tool.InputHelper;
import com.zalravel.android.simple.app.TztRequest;

/**
 * Sends the page's request on confirmation, depending on the page code.
 */
class TradeInputHelper implements InputHelper {

    final TradeCodePage outer;

    TradeInputHelper(TradeCodePage page) {
        this.outer = page;
    }

    @Override
    public void onConfirm() {
        if (this.outer.pageState.pageCode == 4091) {
            TztRequest bondReq = new TztRequest(7104, 1, this.outer, 1);
            bondReq.silent = false;
            bondReq.sendRequest();
        } else if (this.outer.pageState.pageCode == 12318) {
            TztRequest tradeReq = new TztRequest(5014, 1, this.outer);
            tradeReq.silent = false;
            tradeReq.sendRequest();
        }
    }

    @Override
    public void onDismiss() {
    }
}
