/*
 * Forwards any click on the attached view to TradeLoginPage.BackPage, whichever view was clicked.
 */
package com.zalravel.android.simple.config.globalmarket;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final TradeLoginPage owner;
	
	BackClickListener(TradeLoginPage owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View arg0) { 
		owner.BackPage();
	}
}
