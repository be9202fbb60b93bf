package com.zalravel.android.simple.layout;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zalravel.android.simple.app.AppSession;

/**
 * Opens the address in the system browser.
 */
class DialogOkListener implements DialogInterface.OnClickListener {
	final String url;

	DialogOkListener(String url) {
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppSession.activity.startActivity(intent);
	}
}
