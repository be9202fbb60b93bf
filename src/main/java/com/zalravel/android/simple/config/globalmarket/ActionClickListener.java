/*
 * Forwards any click on the attached view to the owning TradeLoginPage's doAction method.
 */
package com.zalravel.android.simple.config.globalmarket;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final TradeLoginPage owner;
	
	ActionClickListener(TradeLoginPage owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View arg0) { 
		    owner.doAction();
	}
}
