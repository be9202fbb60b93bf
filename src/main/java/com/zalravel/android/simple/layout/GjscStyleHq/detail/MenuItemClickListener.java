/*
 * Handles a tap on a popup menu item. It parses the tapped view's tag as an action and relabels
 * the last button in menuLayout's first row with the toolbarItems entry at the bound button's id
 * plus "∨". It then dismisses and clears popupMenu and hands the page a TztRequest for that
 * action. Any exception is swallowed, leaving later steps undone.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;

class MenuItemClickListener implements View.OnClickListener {
    private final Button button;
    final StockDetailPage page;

    MenuItemClickListener(StockDetailPage sPage, Button button) {
        this.page = sPage;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        try {
            int gt = AppUtils.parseIntSafe(v.getTag().toString());
            LinearLayout l = (LinearLayout) this.page.menuLayout.getChildAt(0);
            Button bt = (Button) l.getChildAt(l.getChildCount() - 1);
            bt.setText(this.page.toolbarItems[this.button.getId()][0] + "∨");
            if (this.page.popupMenu != null) {
                this.page.popupMenu.dismiss();
                this.page.popupMenu = null;
            }
            this.page.setPendingRequest(new TztRequest(gt, 0, null));
        } catch (Exception e2) {
        }
    }

}
