/*
 * Click handler that wraps a view's String tag in a ButtonEvent, with an empty first argument, an
 * empty PageRect and 0, and passes it to the page's onbtnClicked. A null view is ignored, and a
 * tag that is not a String throws ClassCastException.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;

import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageRect;

class TagClickListener implements View.OnClickListener {
    TagClickListener(HkStockTradePage hkStockTradePage) {
        this.page = hkStockTradePage;
    }

    final HkStockTradePage page;

    @Override
    public void onClick(View v) {
        if (v != null) {
            String tag = (String) v.getTag();
            ButtonEvent btn = new ButtonEvent("", tag, new PageRect(), 0);
            page.onbtnClicked(btn);
        }
    }
}
