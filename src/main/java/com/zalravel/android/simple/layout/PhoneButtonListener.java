package com.zalravel.android.simple.layout;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Dials the company's phone number.
 */
class PhoneButtonListener implements View.OnClickListener {
	final VersionInfoPage owner;

	PhoneButtonListener(VersionInfoPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.phoneNumber == null || owner.phoneNumber.length() == 0) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + owner.phoneNumber));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		owner.getContext().startActivity(intent);
	}
}
