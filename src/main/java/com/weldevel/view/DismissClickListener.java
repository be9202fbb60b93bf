/*
 * Click listener that dismisses the TopMoreDialog it was created for, whichever view was clicked.
 */
package com.weldevel.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final TopMoreDialog dialog;
	
	DismissClickListener(TopMoreDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
};
