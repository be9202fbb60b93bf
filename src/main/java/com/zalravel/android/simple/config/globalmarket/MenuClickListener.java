package com.zalravel.android.simple.config.globalmarket;

import android.view.View;

/**
 * The account arrow of the login form: offers the recent accounts to pick from.
 */
class MenuClickListener implements View.OnClickListener {
	final TradeLoginPage owner;
	
	MenuClickListener(TradeLoginPage owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View arg0) {  
		owner.showAccountDropDown();
	}
}
