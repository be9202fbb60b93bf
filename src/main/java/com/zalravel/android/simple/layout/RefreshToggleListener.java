package com.zalravel.android.simple.layout;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Keeps the choice in originalFlag and shows or hides the interval row; SaveClickListener saves it.
 */
class RefreshToggleListener implements CompoundButton.OnCheckedChangeListener {
    final QuoteSettingPage page;

    RefreshToggleListener(QuoteSettingPage quoteSettingPage) {
        this.page = quoteSettingPage;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.page.originalFlag = z;
        if (z) {
            this.page.refreshRoot.setVisibility(View.VISIBLE);
        } else {
            this.page.refreshRoot.setVisibility(View.GONE);
        }
    }
}
