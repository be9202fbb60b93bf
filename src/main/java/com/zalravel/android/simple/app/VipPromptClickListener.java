package com.zalravel.android.simple.app;

import android.content.DialogInterface;

/**
 * "确定" of the demo-user prompt: closes it.
 */
class VipPromptClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
