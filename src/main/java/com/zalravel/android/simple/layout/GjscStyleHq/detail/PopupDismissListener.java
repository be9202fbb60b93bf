/*
 * On dismissal, clears the page's popupMenu field, the same field MenuItemClickListener nulls
 * after its own dismiss call.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final StockDetailPage page;

    PopupDismissListener(StockDetailPage sPage) {
        this.page = sPage;
    }

    @Override
    public void onDismiss() {
        if (this.page.popupMenu != null) {
            this.page.popupMenu = null;
        }
    }
}
