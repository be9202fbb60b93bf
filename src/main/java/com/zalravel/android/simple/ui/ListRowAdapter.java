/*
 * Adapts the page's row list for an Android list view: the count is owner.rows.size() and each row
 * view comes from owner.buildRow, fed the page's rows, columns and column widths.
 */
package com.zalravel.android.simple.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

class ListRowAdapter extends BaseAdapter {
    final FundFlowPage owner;

    private final int layoutMode;

    ListRowAdapter(FundFlowPage owner, int mode) {
        this.owner = owner;
        layoutMode = mode;
    }

    @Override
    public int getCount() {
        return owner.rows.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Mode 44332 passes 2 and mode 44333 passes 3 to buildRow, building a new row on every
        // call; any other mode returns convertView as given.
        if (layoutMode == 44332) {
            return (LinearLayout) owner.buildRow("tzt_gtja_zhijinliuxiang", owner.rows, owner.columns, owner.columnWidths, 0, 2, position, owner.rows.size(), 0);
        } else if (layoutMode == 44333) {
            return (LinearLayout) owner.buildRow("tzt_gtja_zhijinliuxiang", owner.rows, owner.columns, owner.columnWidths, 0, 3, position, owner.rows.size(), 0);
        }
        return convertView;
    }

}
