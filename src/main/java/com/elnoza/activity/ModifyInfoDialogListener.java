/*
 * Reacts to a CautionDialog choice: on confirm it submits the change with modifyType as a string,
 * "2" or "3", and any other value is sent as "1"; cancel does nothing.
 */
package com.elnoza.activity;

import com.weldevel.view.CautionDialog;

class ModifyInfoDialogListener implements CautionDialog.OnChoiceListener {
	final ModifyInfoActivity activity;
	ModifyInfoDialogListener(ModifyInfoActivity activity){
		this.activity = activity;
	}
	@Override
	public void onChoice(boolean confirm) {
		if(confirm){
			if(activity.modifyType==2){
				activity.submitModify("2");
			}else if(activity.modifyType==3){
				activity.submitModify("3");
			}else{
				activity.submitModify("1");
			}
		}
	}
}
