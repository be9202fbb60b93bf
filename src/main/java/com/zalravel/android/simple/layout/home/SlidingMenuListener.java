package com.zalravel.android.simple.layout.home;

/**
 * Told when the sliding menu opens or closes.
 */
public interface SlidingMenuListener {
	void onMenuSlide(boolean opened);
}
