/*
 * Handles a tap on an entry of a MoreMenuPopup shown by a ReportDetailLayout, and ignores an entry
 * with an empty tag. A tag that parses to a non-negative number opens that page after the current
 * stock code and name are published as parameters. Any other tag goes back to the layout's
 * handleToolbarClick.
 */
package com.zalravel.android.simple.layout.reportdetail;

import android.view.View;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.base.FormBase;

class MoreMenuItemListener implements MoreMenuPopup.MenuItemListener {
    final ReportDetailLayout owner;

    MoreMenuItemListener(ReportDetailLayout self) {
        this.owner = self;
    }

    @Override // com.zalravel.android.simple.layout.reportdetail.MoreMenuPopup.MenuItemListener
    public void onItemSelected(View v) {
        String tag = v.getTag().toString();
        if (tag == null || tag.length() <= 0) {
            return;
        }
        int dest = AppUtils.parseInt(tag);
        if (dest < 0) {
            this.owner.handleToolbarClick(tag, v);
            return;
        }
        AppUtils.setParam("PARAM_STOCKCODE", FormBase.stockCode);
        AppUtils.setParam("PARAM_STOCKNAME", FormBase.stockName);
        this.owner.ChangePage(dest, true);
    }
}
