package com.zalravel.android.simple.layout;

import android.view.View;
import android.widget.TextView;

/**
 * Opens the company's website (the button's text) in the browser, after asking.
 */
class WebsiteButtonListener implements View.OnClickListener {
	final VersionInfoPage owner;

	WebsiteButtonListener(VersionInfoPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String url = ((TextView) v).getText().toString().trim();
		if (url.length() == 0) {
			return;
		}
		if (!url.startsWith("http")) {
			url = "http://" + url;
		}
		WebPageLayout.showBrowserDialog(url);
	}
}
