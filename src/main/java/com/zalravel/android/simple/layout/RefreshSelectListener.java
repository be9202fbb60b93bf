/*
 * Stores the index picked in the interval picker as lastCode, the position in refreshIntervals
 * that isSpecialPlatform applies. The shown label keeps its text until onLayoutReady rebuilds the
 * form.
 */
package com.zalravel.android.simple.layout;

import com.weldevel.view.ListPickerDialog;

class RefreshSelectListener implements ListPickerDialog.OnSelectedListener {
    final QuoteSettingPage page;

    RefreshSelectListener(QuoteSettingPage quoteSettingPage) {
        this.page = quoteSettingPage;
    }

    @Override // com.weldevel.view.ListPickerDialog.OnSelectedListener
    public void onSelected(int i) {
        this.page.selectedIndex = i;
        this.page.lastCode = i;
    }
}
