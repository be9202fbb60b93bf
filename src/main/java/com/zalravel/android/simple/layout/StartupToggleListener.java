/*
 * Click handler that flips the shared auto-speed-test-at-startup flag in appState, swaps the
 * startup toggle image to the matching on or off drawable, saves the configuration and asks the
 * page to redraw.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

import com.zalravel.android.simple.app.AppUtils;

class StartupToggleListener implements View.OnClickListener {
    final SpeedTestPage page;

    StartupToggleListener(SpeedTestPage p) {
        this.page = p;
    }

    @Override
    public void onClick(View v) {
        page.appState.autoSpeedTest = !page.appState.autoSpeedTest;
        if (page.appState.autoSpeedTest) {
            page.startupToggle.setImageResource(AppUtils.getResourceId(page.getContext(), "tzt_toggle_on"));
        } else {
            page.startupToggle.setImageResource(AppUtils.getResourceId(page.getContext(), "tzt_toggle_off"));
        }
        // Saved after the image swap, so the stored flag matches what the toggle now shows.
        page.appState.saveConfig();
        page.requestRedraw();
    }
}
