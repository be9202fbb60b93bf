/*
 * Set on MainTabPage's searchIcon2; every click switches to page 1107 through ChangePage(1107,
 * true).
 */
package com.zalravel.android.simple.config.globalmarket;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
	
	final MainTabPage owner;
	
	SearchClickListener(MainTabPage owner){
		this.owner=owner;
	}	
	@Override
	public void onClick(View v) {  
		owner.ChangePage(1107, true); 
	}     
}
