package com.zalravel.android.simple.layout.hkstocktong;

import com.zalravel.android.simple.base.Refreshable;

/** Refreshes the layout's current view if it supports refreshing. */
class RefreshRunnable implements Runnable {

	final InformationLayout owner;

	RefreshRunnable(InformationLayout zixunlayout) {
		owner = zixunlayout;
	}

	@Override
	public void run() {
		// The instanceof check also skips a null currentView.
		if (owner.currentView instanceof Refreshable){
			((Refreshable) owner.currentView).refresh();
		}
	}

}
