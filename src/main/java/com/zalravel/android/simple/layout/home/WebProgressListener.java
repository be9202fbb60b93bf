package com.zalravel.android.simple.layout.home;

import com.zalravel.android.simple.tool.web.TztWebViewProgressListener;

/**
 * Shows the loading progress of the frame's web page and sets the title when it is loaded.
 */
class WebProgressListener implements TztWebViewProgressListener {
	final HomePage owner;

	WebProgressListener(HomePage owner) {
		this.owner = owner;
	}

	@Override
	public void StartPageProgress() {
		owner.sendData(false, true, 0);
	}

	@Override
	public void StartProgress() {
		owner.sendData(false, true, 0);
	}

	@Override
	public void StopPageProgress() {
		owner.sendData(false, true, 100);
		owner.setTitle();
		owner.updateMenuIcon();
	}

	@Override
	public void StopProgress() {
		owner.sendData(false, true, 100);
	}
}
