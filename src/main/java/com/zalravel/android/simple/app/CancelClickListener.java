package com.zalravel.android.simple.app;

import android.content.DialogInterface;

/**
 * "取消" of the dial prompt: closes it.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
	private ViewGroupBase group;

	CancelClickListener(ViewGroupBase group) {
		this.group = group;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
