/*
 * Routes clicks from the server settings page by view id. Each of the four image buttons opens an
 * ArrayListPickerDialog over the page's address or port list, tied to the matching text view. The
 * dialog is positioned at that text's current entry. The confirm button goes to the page's
 * isSpecialPlatform, which applies the settings.
 */
package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;

import com.weldevel.view.ArrayListPickerDialog;
import com.elnoza.R;

class PickerClickListener implements View.OnClickListener {
	final ServerSettingPage owner;

	PickerClickListener(ServerSettingPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Only ids from the settings layout are handled; any other view falls through to the empty
		// default branch.
		int id = v.getId();
		ArrayListPickerDialog dialog;
		switch (id) {
		case R.id.transaction_img:
			// The cast requires the page's context to be an Activity; any other context throws
			// ClassCastException here.
			dialog = new ArrayListPickerDialog((Activity) owner.getContext(), owner.addressList, owner.transactionText);
			// indexOf gives -1 when the shown text is not one of the list entries.
			dialog.showAt(owner.addressList.indexOf(owner.transactionText.getText().toString())); // at the current value
			break;
		case R.id.transaction_port_img:
			dialog = new ArrayListPickerDialog((Activity) owner.getContext(), owner.portList, owner.transactionPortText);
			dialog.showAt(owner.portList.indexOf(owner.transactionPortText.getText().toString())); // at the current value
			break;
		case R.id.server_img:
			dialog = new ArrayListPickerDialog((Activity) owner.getContext(), owner.addressList, owner.serverText);
			dialog.showAt(owner.addressList.indexOf(owner.serverText.getText().toString())); // at the current value
			break;
		case R.id.server_port_img:
			dialog = new ArrayListPickerDialog((Activity) owner.getContext(), owner.portList, owner.serverPortText);
			dialog.showAt(owner.portList.indexOf(owner.serverPortText.getText().toString())); // at the current value
			break;
		// The confirm button shares this listener, so applying the settings is routed here by its
		// id.
		case R.id.btn:
			owner.isSpecialPlatform();
			break;
		default:
			break;
		}
	}
}
