/*
 * Flips the quote settings page's originalFlag and mirrors it in the UI: on shows the toggle-on
 * icon and the content layout, off shows toggle-off and hides that layout.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

import com.zalravel.android.simple.app.AppUtils;

class ToggleClickListener2 implements View.OnClickListener {

    final QuoteSettingPage owner;

    ToggleClickListener2(QuoteSettingPage quoteSettingPage) {
        owner = quoteSettingPage;
    }

    @Override
    public void onClick(View v) {
        owner.originalFlag = !owner.originalFlag;
        if (owner.originalFlag) {
            owner.iconImage.setImageResource(AppUtils.getResId(owner.getContext(), "tzt_toggle_on"));
            owner.contentLayout.setVisibility(View.VISIBLE);
        } else {
            owner.iconImage.setImageResource(AppUtils.getResId(owner.getContext(), "tzt_toggle_off"));
            // GONE also frees the layout space, unlike INVISIBLE.
            owner.contentLayout.setVisibility(View.GONE);
        }
        owner.requestRedraw();
    }
}
