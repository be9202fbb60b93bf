/*
 * Answer handler for a caution dialog in WeiBankOpenResultFActivity. A true choice closes the
 * activity; a false one asks for the counter permissions again through the static method.
 */
package com.elnoza.activity;

import com.weldevel.view.CautionDialog;

class WeiBankPermissionListener implements CautionDialog.OnChoiceListener {
    final WeiBankOpenResultFActivity activity;

    WeiBankPermissionListener(WeiBankOpenResultFActivity webbankopenresultfactivity) {
        super();
        this.activity = webbankopenresultfactivity;
    }

    @Override
    public void onChoice(boolean flag) {
        if (flag) {
            activity.finish();
        } else {
            WeiBankOpenResultFActivity.reqOpenCounterPermissions();
        }
    }
}
