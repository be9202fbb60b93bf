/*
 * Click handler that clears a DepthPage's toggleOn flag and sends a new request through
 * requestData; a click while the flag is already off does nothing.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;

import com.zalravel.android.simple.app.TztRequest;

class DisableToggleClickListener implements android.view.View.OnClickListener {

	DisableToggleClickListener(DepthPage depthPage) {
		this.page = depthPage;
	}

	final DepthPage page;

	@Override
	public void onClick(View v) {
		if (page.toggleOn) {
			page.toggleOn = false;
			page.requestData(new TztRequest());
		}
	}
}
