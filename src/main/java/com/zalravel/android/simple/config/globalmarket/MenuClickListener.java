package com.zalravel.android.simple.config.globalmarket;

import android.view.View;

/**
 * Opens page 580220 and passes false to ChangePage, unlike most other buttons.
 */
class MenuClickListener implements View.OnClickListener {
	final TradeLoginPage owner;
	
	MenuClickListener(TradeLoginPage owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View arg0) {  
		owner.ChangePage(580220, false);
	}
}
