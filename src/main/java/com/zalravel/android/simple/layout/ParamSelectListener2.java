/*
 * Handles a row pick from the parameter picker. The row still on screen (lastHeight) is validated
 * and stored first, and only if that passes does lastHeight move to the pick and the form rebuild
 * for the new row.
 */
package com.zalravel.android.simple.layout;

import com.weldevel.view.ArrayListPickerDialog;

class ParamSelectListener2 implements ArrayListPickerDialog.OnSelectedListener {
    final QuoteSettingPage page;

    ParamSelectListener2(QuoteSettingPage quoteSettingPage) {
        this.page = quoteSettingPage;
    }

    @Override // com.weldevel.view.ArrayListPickerDialog.OnSelectedListener
    public void onSelected(int i) {
        this.page.selectedIndex = i;
        if (this.page.validateInputViews()) {
            this.page.lastHeight = i;
            this.page.onLayoutReady();
            this.page.requestRedraw();
        }
    }
}
