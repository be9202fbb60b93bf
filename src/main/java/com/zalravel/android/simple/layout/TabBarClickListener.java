/*
 * Hands every click on a tab button to the owning TabBarView's onTabClick, so one listener
 * instance serves all tabs.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

class TabBarClickListener implements View.OnClickListener {
    final TabBarView this_;

    TabBarClickListener(TabBarView tabBarView) {
        this_ = tabBarView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this_.onTabClick(view);
    }
}
