package com.zalravel.android.simple.tool.dialog;

import android.view.View;

/** The dialog's confirm button: reports result 0 through handleResult. */
class DialogOkListener implements View.OnClickListener {
	final ShareRemarkDialog outer;

	DialogOkListener(ShareRemarkDialog dialog) {
		this.outer = dialog;
	}

	@Override
	public void onClick(View view) {
		this.outer.handleResult(0);
	}
}
