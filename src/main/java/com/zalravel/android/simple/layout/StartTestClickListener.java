/*
 * Start-button handler: it runs startTest when the previous test has finished, and otherwise shows
 * the page a dialog asking the user to wait.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

class StartTestClickListener implements View.OnClickListener {
    final SpeedTestPage page;

    StartTestClickListener(SpeedTestPage p) {
        this.page = p;
    }

    @Override
    public void onClick(View v) {
        if (this.page.testFinished) {
            this.page.startTest();
        } else {
            this.page.startDialog(this.page.pageState.pageCode, "", "尚未测试完成，请稍后!", 2);
        }
    }
}
