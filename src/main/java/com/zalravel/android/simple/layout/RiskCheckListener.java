/*
 * Copies the checkbox state into the form's riskAccepted flag and switches riskText between the
 * accepted wording and the prompt to read the risk notice.
 */
package com.zalravel.android.simple.layout;

import android.widget.CompoundButton;

class RiskCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ParentForm page;

    RiskCheckListener(ParentForm parentForm) {
        this.page = parentForm;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.page.riskAccepted = z;
        if (this.page.riskAccepted) {
            this.page.riskText.setText("我同意，已经阅读风险提示");
        } else {
            this.page.riskText.setText("点击阅读风险提示信息");
        }
    }
}
