/*
 * Click handler bound to one fixed row index of a UserStockListPage.StockListAdapter; every click
 * selects that row through selectRow.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;

class IndexClickListener implements View.OnClickListener {
    IndexClickListener(UserStockListPage.StockListAdapter adapter, int index) {
        this.page = adapter;
        this.index = index;
    }

    final UserStockListPage.StockListAdapter page;
    private final int index;

    @Override
    public void onClick(View v) {
        page.selectRow(index);
    }
}
