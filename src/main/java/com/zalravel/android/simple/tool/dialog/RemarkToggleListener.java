/*
 * Shows the remark input layer while the remark checkbox is ticked and hides it when the box is
 * unticked.
 */
package com.zalravel.android.simple.tool.dialog;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

class RemarkToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ShareRemarkDialog outer;
            private final LinearLayout remarkLayer;

    RemarkToggleListener(ShareRemarkDialog dialog, LinearLayout layer) {
        this.outer = dialog;
                this.remarkLayer = layer;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.remarkLayer.setVisibility(View.VISIBLE);
            return;
        }
        // GONE rather than INVISIBLE, so the hidden layer takes no space and the rows below it
        // move up.
        this.remarkLayer.setVisibility(View.GONE);
    }
}
