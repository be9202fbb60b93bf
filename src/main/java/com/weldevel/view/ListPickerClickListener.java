/*
 * Handles the ListPickerDialog buttons by view id. Confirm writes the wheel's selected text into
 * the target view, passes the selected index to any listener, and dismisses. Cancel only
 * dismisses.
 */
package com.weldevel.view;

import android.view.View;

import com.elnoza.R;

class ListPickerClickListener implements View.OnClickListener {

	final ListPickerDialog dialog;

	ListPickerClickListener(ListPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.define:
			dialog.targetView.setText(dialog.picker.getSelectedText());
			if (dialog.listener != null)
				dialog.listener.onSelected(dialog.picker.getSelected());
			dialog.dismiss();
			break;
		case R.id.cancel:
			dialog.dismiss();
			break;
		}

	}

}
