/*
 * Spinner selection listener for FuturesSettingLayout: on any selection with a non-null parent it
 * looks up the view tagged with the empty string and passes it to handleSettingView in mode 1,
 * which returns without action when no view is found.
 */
package com.zalravel.android.simple.layout;

import android.view.View;
import android.widget.AdapterView;

/**
 * Re-runs the layout's setting view handler when a spinner item is selected.
 */
class FuturesSpinnerListener implements AdapterView.OnItemSelectedListener {

    final FuturesSettingLayout outer;

    FuturesSpinnerListener(FuturesSettingLayout layout) {
        this.outer = layout;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent != null) {
            View target = this.outer.findViewWithTag("");
            this.outer.handleSettingView(target, 1, "");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
