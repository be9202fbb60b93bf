/*
 * Set on MainTabPage's title-bar searchIcon; every click calls ChangePage(1518, true) on that
 * page.
 */
package com.zalravel.android.simple.config.globalmarket;

import android.view.View;

class EditClickListener implements View.OnClickListener {
	final MainTabPage owner;
	EditClickListener(MainTabPage owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		owner.ChangePage(1518, true); 
	}

}
