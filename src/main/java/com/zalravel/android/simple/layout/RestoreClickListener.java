/*
 * Only opens the confirmation dialog; the reset itself happens in QuoteSettingPage.resetSettings
 * once the page receives the dialog's answer.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

class RestoreClickListener implements View.OnClickListener {
    final QuoteSettingPage page;

    RestoreClickListener(QuoteSettingPage quoteSettingPage) {
        this.page = quoteSettingPage;
    }

    @Override
    public void onClick(View view) {
        this.page.startDialog(16, "还原K线设置", "是否要还原K线设置初始化?", 0);
    }
}
