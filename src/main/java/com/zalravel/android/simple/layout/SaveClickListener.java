/*
 * Saves and applies in a fixed order. The refresh toggle's state is persisted and copied to
 * originalFlag, then commitSettings validates and stores the current row, then isSpecialPlatform
 * writes appState and shows the result dialog, even when validation failed.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

import com.elnoza.manager.ConfigPrefs;

class SaveClickListener implements View.OnClickListener {
    final QuoteSettingPage page;

    SaveClickListener(QuoteSettingPage quoteSettingPage) {
        this.page = quoteSettingPage;
    }

    @Override
    public void onClick(View view) {
        ConfigPrefs.putValue(this.page.getContext(), "refreshToggleButton", Boolean.valueOf(this.page.refreshToggle.isChecked()));
        this.page.originalFlag = this.page.refreshToggle.isChecked(); // 自动刷新, applied by isSpecialPlatform
        this.page.commitSettings();
        this.page.isSpecialPlatform();
    }
}
