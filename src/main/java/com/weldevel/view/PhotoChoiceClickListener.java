package com.weldevel.view;

import android.view.View;

import com.elnoza.R;

// 头像选择框的按钮
class PhotoChoiceClickListener implements View.OnClickListener {
	private final ButtonEvent dialog;

	PhotoChoiceClickListener(ButtonEvent dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.photo_camera:
			dialog.takePhoto();
			break;
		case R.id.photo_album:
			dialog.pickPhoto();
			break;
		default:
			break;
		}
		dialog.dismiss();
	}
}
