package com.zalravel.android.simple.base;

import android.view.View;
import android.widget.Button;

import com.zalravel.android.simple.app.AppUtils;

/**
 * A tab of the page's tab bar: its tag holds the tab's index into buttonConfigs. The tab takes the
 * focus and the page is told the tab's code.
 */
class TabClickListener implements View.OnClickListener {
    final PageLayout owner;
    final Button button;
    final int reqType;

    TabClickListener(PageLayout owner, Button button, int reqType) {
        this.owner = owner;
        this.button = button;
        this.reqType = reqType;
    }

    @Override
    public void onClick(View v) {
        int index = button.getTag() instanceof Integer ? (Integer) button.getTag() : 0;
        button.setFocusableInTouchMode(true);
        button.requestFocus();
        owner.currentIndex = index;
        if (owner.buttonConfigs != null && index < owner.buttonConfigs.length
                && owner.buttonConfigs[index].length > 1) {
            owner.onTabSelected(AppUtils.toInt(owner.buttonConfigs[index][1]));
        }
    }
}
