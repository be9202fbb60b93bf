/*
 * Routes clicks on ReportDetailLayout toolbar cells by their tag, ignoring views that have no tag
 * or an empty one. A tag that parses to a non-negative number opens that page after the stock
 * code, name and type are published as parameters. Any other tag goes to handleToolbarClick.
 */
package com.zalravel.android.simple.layout.reportdetail;

import android.view.View;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.base.FormBase;

class ToolbarClickListener implements View.OnClickListener {
    final ReportDetailLayout owner;

    ToolbarClickListener(ReportDetailLayout self) {
        this.owner = self;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (v == null || v.getTag() == null) {
            return;
        }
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
        // The stock type is published as its decimal string.
        AppUtils.setParam("PARAM_STOCKTYPE", new StringBuilder().append(FormBase.stockType).toString());
        this.owner.ChangePage(dest, true);
    }
}
