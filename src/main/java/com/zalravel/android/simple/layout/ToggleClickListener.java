/*
 * Flips the page's editable flag on each toggle click. The new flag is then applied to the spinner
 * pair of each enabled server.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

import com.zalravel.android.simple.app.AppSession;

class ToggleClickListener implements View.OnClickListener {
	final ServerSettingPage owner;

	ToggleClickListener(ServerSettingPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The flag flips on every click; it is not read from the toggle's checked state.
		owner.editable = !owner.editable;
		if (AppSession.clientConfig.hasJyServer()) {
			// setViewEnabled skips null spinners, so only spinners that have been assigned change.
			owner.setViewEnabled(owner.serverSpinner);
			owner.setViewEnabled(owner.serverPortSpinner);
		}
		if (AppSession.clientConfig.hasHqServer()) {
			owner.setViewEnabled(owner.transactionSpinner);
			owner.setViewEnabled(owner.transactionPortSpinner);
		}
		if (AppSession.clientConfig.hasZxServer()) {
			owner.setViewEnabled(owner.zxSpinner);
			owner.setViewEnabled(owner.zxPortSpinner);
		}
	}
}
