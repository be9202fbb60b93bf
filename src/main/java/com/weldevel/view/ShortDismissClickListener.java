/*
 * Click listener that dismisses the ShortTopMoreDialog it was created for, whichever view was
 * clicked.
 */
package com.weldevel.view;

import android.view.View;

class ShortDismissClickListener implements View.OnClickListener {

	final ShortTopMoreDialog dialog;
	
	ShortDismissClickListener(ShortTopMoreDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
};
