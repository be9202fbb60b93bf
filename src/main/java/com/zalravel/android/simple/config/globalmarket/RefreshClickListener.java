/*
 * Forwards any click on the attached view to TradeLoginPage.doRefresh; the clicked view is not
 * examined.
 */
package com.zalravel.android.simple.config.globalmarket;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final TradeLoginPage owner;
	
	RefreshClickListener(TradeLoginPage owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View arg0) {
		 owner.doRefresh(); 

	}
}
