package com.zalravel.android.simple.tool.scrollerview;

/** Moves the scroller to its next page while autoplay is on. */
class AutoPlayRunnable implements Runnable {
	final TztScrollerLayout owner;

	AutoPlayRunnable(TztScrollerLayout owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.playNext();
	}
}
