package com.zalravel.android.simple.layout;

import com.zalravel.android.simple.tool.web.TztWebViewProgressListener;

/**
 * Loading progress of a web page; when loaded, its title is taken from the page.
 */
class ProgressListener implements TztWebViewProgressListener {
	final WebPageLayout owner;

	ProgressListener(WebPageLayout owner) {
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
		owner.updateTitleFromWeb();
	}

	@Override
	public void StopProgress() {
		owner.sendData(false, true, 100);
	}
}
