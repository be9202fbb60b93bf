/*
 * Copies the page's two-state toggle into lastWidth as an index into fuquanNames (checked 1,
 * unchecked 0). It also saves the checked state at once under the preference key that
 * onLayoutReady reads back when it rebuilds the form.
 */
package com.zalravel.android.simple.layout;

import android.widget.CompoundButton;

import com.elnoza.manager.ConfigPrefs;

class FuquanToggleListener implements CompoundButton.OnCheckedChangeListener {
    final QuoteSettingPage page;

    FuquanToggleListener(QuoteSettingPage quoteSettingPage) {
        this.page = quoteSettingPage;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            this.page.lastWidth = 1;
        } else {
            this.page.lastWidth = 0;
        }
        ConfigPrefs.putValue(this.page.getContext(), "fuquanToggleButton", Boolean.valueOf(z));
    }
}
