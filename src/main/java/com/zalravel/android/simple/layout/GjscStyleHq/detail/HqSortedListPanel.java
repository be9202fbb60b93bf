/*
 * List panel that HqDetailView builds for tab 1954. It forwards flag to the superclass (1 for
 * marketType 2 to 4, else 0), holds its owner and empties setTitle.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import android.content.Context;
import android.view.View;

import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.layout.hkstocktong.UserStockListPage;

class HqSortedListPanel extends UserStockListPage {
    final HqDetailView detailView;

    HqSortedListPanel(HqDetailView owner, Context context, View parent, int tabId, PageRect rect, int flag) {
        super(context, parent, tabId, rect, flag);
        this.detailView = owner;
    }

    @Override
    public void setTitle() {
    }

}
