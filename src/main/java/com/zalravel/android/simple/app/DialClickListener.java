package com.zalravel.android.simple.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "确定" of the dial prompt: opens the dialer with the number of the link.
 */
class DialClickListener implements DialogInterface.OnClickListener {
	private ViewGroupBase group;
	private String url;

	DialClickListener(ViewGroupBase group, String url) {
		this.group = group;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String number = url;
		int index = number.indexOf("tel:");
		if (index >= 0) {
			number = number.substring(index + "tel:".length());
		}
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		group.getContext().startActivity(intent);
		dialog.dismiss();
	}
}
