package com.zalravel.android.simple.layout.home;

/**
 * Refreshes the user centre of the menu when the sliding menu opens.
 */
class MenuSlideListener implements SlidingMenuListener {
	final HomePage owner;

	MenuSlideListener(HomePage owner) {
		this.owner = owner;
	}

	@Override
	public void onMenuSlide(boolean opened) {
		if (opened) {
			owner.refreshUserCenter(false);
		}
	}
}
