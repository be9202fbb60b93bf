/*
 * Switches the register activity's submit button background as a compound button toggles:
 * orange_corners_bg1 when checked, orange_corners_bg3 when unchecked. Only the look changes;
 * RegisterSubmitListener does its own agreeBox check.
 */
package com.elnoza.activity;

import android.widget.CompoundButton;

import com.elnoza.R;

class RegisterCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final RegisterActivity activity;

    RegisterCheckedListener(RegisterActivity registeractivity) {
        this.activity = registeractivity;
    }

    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (flag)
            activity.submitButton
                    .setBackground(activity.getResources().getDrawable(R.drawable.orange_corners_bg1));
        else
            activity.submitButton
                    .setBackground(activity.getResources().getDrawable(R.drawable.orange_corners_bg3));
    }
}
