package com.zalravel.android.simple.tool.dialog;

import android.view.View;

/** The dialog's cancel button: reports result 1 through handleResult. */
class DialogCancelListener implements View.OnClickListener {
	final ShareRemarkDialog outer;

	DialogCancelListener(ShareRemarkDialog dialog) {
		this.outer = dialog;
	}

	@Override
	public void onClick(View view) {
		this.outer.handleResult(1);
	}
}
