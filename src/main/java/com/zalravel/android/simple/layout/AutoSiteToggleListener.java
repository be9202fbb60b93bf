/*
 * Click handler that flips the page's shared auto-best-site flag in appState, swaps the toggle
 * image to the matching on or off drawable, saves the configuration and asks the page to redraw.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

import com.zalravel.android.simple.app.AppUtils;

class AutoSiteToggleListener implements View.OnClickListener {
    final SpeedTestPage page;

    AutoSiteToggleListener(SpeedTestPage p) {
        this.page = p;
    }

    @Override
    public void onClick(View v) {
        page.appState.autoBestSite = !page.appState.autoBestSite;
        if (page.appState.autoBestSite) {
            page.autoSiteToggle.setImageResource(AppUtils.getResourceId(page.getContext(), "tzt_toggle_on"));
        } else {
            page.autoSiteToggle.setImageResource(AppUtils.getResourceId(page.getContext(), "tzt_toggle_off"));
        }
        // Saved after the image swap, so the stored flag matches what the toggle now shows.
        page.appState.saveConfig();
        page.requestRedraw();
    }
}
