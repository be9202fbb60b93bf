/*
 * InputHelper callback for an HkStockTradePage. On confirm, it moves focus to codeEdit and sends
 * request 5106 with argument 1 for page.selfView, with silent off. Dismissing does nothing.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.tool.InputHelper;

class FocusAndQueryCallback implements InputHelper {

    FocusAndQueryCallback(HkStockTradePage hkStockTradePage) {
        this.page = hkStockTradePage;
    }

    final HkStockTradePage page;

    @Override
    public void onConfirm() {
        page.codeEdit.setFocusable(true);
        page.codeEdit.setFocusableInTouchMode(true);
        page.codeEdit.requestFocus();
        TztRequest req = new TztRequest(5106, 1, page.selfView);
        req.silent = false;
        req.sendRequest();
    }

    @Override
    public void onDismiss() {
    }
}
