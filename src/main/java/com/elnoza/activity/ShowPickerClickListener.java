/*
 * Shows a newly built ButtonEvent for the modify-info activity on every click of its view.
 */
package com.elnoza.activity;

import android.view.View;

import com.weldevel.view.ButtonEvent;

class ShowPickerClickListener implements View.OnClickListener{
	final ModifyInfoActivity activity;
	ShowPickerClickListener(ModifyInfoActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		new ButtonEvent(activity).show();
	}
}
