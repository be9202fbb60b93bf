/*
 * List panel that HqDetailView builds for tab 1953. It holds its owning view and overrides
 * setTitle with an empty body; otherwise it behaves as UserStockListPage.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import android.content.Context;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.layout.hkstocktong.UserStockListPage;

class HqMenuListPanel extends UserStockListPage {
    final HqDetailView detailView;

    HqMenuListPanel(HqDetailView owner, Context context, View parent, int tabId, PageRect rect) {
        super(context, parent, tabId, rect);
        this.detailView = owner;
    }

    @Override
    public void setTitle() {
    }

}
